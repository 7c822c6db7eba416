package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.NoSuchFileException;

/**
 * The cloud-page server's routes in the stand-in: GET <CPKCCU>pages/<name> answers the page file
 * stubs/server/data/pages/<name> (the cells the page lists, as the CLDP engine stand-in reads
 * them) with the store values the engine keeps: "_sync_info" {"is_enable_sync": true when the
 * request's IC-Auth-Token is a signed-in account's session, else false}; a page it doesn't have
 * is not found.
 */
final class CloudPageRoutes {
    private CloudPageRoutes() {
    }

    static void register(AppServer server) {
        server.route("GET", "/api/v2/pages/{name}", request -> {
            try {
                JsonObject page = JsonParser.parseString(AppServer.data("pages/" + request.params.get("name"))).getAsJsonObject();
                JsonObject syncInfo = new JsonObject();
                syncInfo.addProperty("is_enable_sync", AccountRoutes.signedInUser(request) != null);
                JsonObject store = new JsonObject();
                store.add("_sync_info", syncInfo);
                page.add("store", store);
                return AppServer.Response.json(200, page.toString());
            } catch (NoSuchFileException e) {
                return AppServer.Response.json(404, "{\"error\":\"no such page\"}");
            }
        });
    }
}
