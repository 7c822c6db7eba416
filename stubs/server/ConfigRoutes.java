package server;

/**
 * The config, history, sync-status, analytics and crash-report routes of the stand-in: what it
 * serves comes from stubs/server/data; what it is sent it keeps.
 */
final class ConfigRoutes {
    private ConfigRoutes() {
    }

    static void register(AppServer server) {
    }
}
