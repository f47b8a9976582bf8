/*
 * Stand-in for the app's backend (see StandInServer): the Me tab: material, orders, share info and the update check.
 */
package standin;

class MeTab {

    static void register(StandInServer server) {
    }
}
