package server;

/**
 * The cloud-page server's routes in the stand-in (pages from stubs/server/data). Filled by the
 * cloud-page work; AppServer.start registers it.
 */
final class CloudRoutes {
    private CloudRoutes() {
    }

    static void register(AppServer server) {
    }
}
