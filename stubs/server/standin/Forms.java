/*
 * Stand-in for the app's backend (see StandInServer): the two application forms: contacts, uploads and submits.
 */
package standin;

class Forms {

    static void register(StandInServer server) {
    }
}
