package server;

/**
 * The cloud-page server's routes in the stand-in (pages from stubs/server/data/pages). Filled by
 * the cloud-page work (hcloud's file): register routes with server.route(method, pattern,
 * request -> AppServer.Response...), read files with AppServer.data(name); AppServer.start calls this.
 */
final class CloudPageRoutes {
    private CloudPageRoutes() {
    }

    static void register(AppServer server) {
    }
}
