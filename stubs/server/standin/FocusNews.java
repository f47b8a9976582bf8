/*
 * Stand-in for the app's backend (see StandInServer): the Focus tab's followed projects and the News tab.
 */
package standin;

class FocusNews {

    static void register(StandInServer server) {
    }
}
