/*
 * Stand-in for the app's backend (see StandInServer): the project details page, its header, the customer-status gate and messages.
 */
package standin;

class Details {

    static void register(StandInServer server) {
    }
}
