/*
 * Stand-in for the app's backend (see StandInServer): the project list, its dictionary lists and the follows.
 */
package standin;

class Projects {

    static void register(StandInServer server) {
    }
}
