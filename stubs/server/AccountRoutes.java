package server;

/**
 * The account server's routes in the stand-in (setting CPKCUU, under /api/v2/): users, their
 * tokens, profile edits and inbox, kept in memory.
 */
final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(AppServer server) {
    }
}
