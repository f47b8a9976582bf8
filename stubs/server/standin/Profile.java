/*
 * Stand-in for the app's backend (see StandInServer): the profile, the avatar and the business card.
 */
package standin;

class Profile {

    static void register(StandInServer server) {
    }
}
