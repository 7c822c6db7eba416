package server;

import java.nio.file.NoSuchFileException;

/**
 * The cloud-page server's routes in the stand-in: GET <CPKCCU>pages/<name> answers the page file
 * stubs/server/data/pages/<name> (the cells the page lists, as the CLDP engine stand-in reads
 * them); a page it doesn't have is not found.
 */
final class CloudPageRoutes {
    private CloudPageRoutes() {
    }

    static void register(AppServer server) {
        server.route("GET", "/api/v2/pages/{name}", request -> {
            try {
                return AppServer.Response.json(200, AppServer.data("pages/" + request.params.get("name")));
            } catch (NoSuchFileException e) {
                return AppServer.Response.json(404, "{\"error\":\"no such page\"}");
            }
        });
    }
}
