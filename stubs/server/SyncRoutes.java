package server;

import com.calvotro.clhaze.CLHaze;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The sync host's routes in the stand-in (setting CPKCSU, under /api/), for the signed-in account
 * of the session the app sends (401 without one): u/status.json tells whether the account has
 * commits; v3/commits.json keeps the commits a device sends in the account's slot and answers
 * with the account's commits that device hasn't had. The request and answer are those of the
 * cldb engine's stand-in (stubs/native/cldb.c), which says them at its top; a device that sends
 * new_slot replaces the account's commits with its own, and a device still on an older slot is
 * told its data was cleared and given every commit of the new one. Answers are encoded as the
 * app decodes them (CLHaze with "cloud_sync", the CL-SYNC-Time header as salt), plain with raw=1.
 */
public final class SyncRoutes {
    /** One account's sync data: its slot and the commits in it, in the order received. */
    public static final class Account {
        public String slot;
        public final List<JsonElement> commits = new CopyOnWriteArrayList<>();
    }

    /** Accounts by user name. */
    public static final Map<String, Account> accounts = new ConcurrentHashMap<>();

    private SyncRoutes() {
    }

    static void register(AppServer server) {
        accounts.clear();
        server.route("GET", "/api/u/status.json", AccountRoutes.signedInOnly((request, user) -> {
            Account account = accounts.get(user.username);
            JsonObject status = new JsonObject();
            status.addProperty("has_commits", account != null && !account.commits.isEmpty());
            JsonObject limits = new JsonObject();
            limits.addProperty("upload_per_page", 100);
            JsonObject answer = new JsonObject();
            answer.add("u", status);
            answer.add("server", limits);
            return AppServer.Response.json(200, answer.toString());
        }));
        server.route("POST", "/api/v3/commits.json", AccountRoutes.signedInOnly((request, user) -> {
            JsonObject sent = JsonParser.parseString(request.text()).getAsJsonObject();
            String slot = sent.get("slot").getAsString();
            Account account = accounts.computeIfAbsent(user.username, name -> new Account());
            JsonArray back = new JsonArray();
            boolean cleared = false;
            synchronized (account) {
                if (sent.get("new_slot").getAsBoolean()) {
                    account.slot = slot;
                    account.commits.clear();
                } else if (account.slot == null) {
                    account.slot = UUID.randomUUID().toString();
                }
                cleared = !slot.isEmpty() && !slot.equals(account.slot);
                int from = cleared ? 0 : Math.min(sent.get("received").getAsInt(), account.commits.size());
                account.commits.subList(from, account.commits.size()).forEach(back::add);
                if (!cleared) { // commits sent for an older slot are not taken
                    sent.getAsJsonArray("commits").forEach(account.commits::add);
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("slot", account.slot);
                answer.addProperty("data_deleted", cleared);
                answer.addProperty("received", account.commits.size());
                answer.add("commits", back);
                return encoded(request, answer.toString());
            }
        }));
    }

    /** The answer as the app decodes it: deflated, encoded with "cloud_sync" and the time it names in CL-SYNC-Time. */
    static AppServer.Response encoded(AppServer.Request request, String json) {
        if ("1".equals(request.query.get("raw"))) {
            return AppServer.Response.json(200, json);
        }
        int time = (int) (System.currentTimeMillis() / 1000);
        byte[] body = CLHaze.encode("cloud_sync", CLHaze.Deflate(json.getBytes(StandardCharsets.UTF_8)), CLHaze.getApiSalt(time));
        return new AppServer.Response(200, body, "application/octet-stream").header("CL-SYNC-Time", String.valueOf(time));
    }
}
