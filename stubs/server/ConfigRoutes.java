package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The config, history, analytics and crash-report routes of the stand-in: the config host's files
 * under /app/ (Urls.baseUrl) come from stubs/server/data; the "on this
 * day" host (/api/on_this_day) answers today's date with the day's place in the year and the
 * entries of data/history.json kept for its month and day; analytics pings
 * (/api/app_sessions/ping, the app's CLHaze "track" body) and Sentry envelopes
 * (/api/{project}/envelope/) are kept, in order, in pings and crashReports.
 */
public final class ConfigRoutes {
    /** The analytics pings received, decoded ({"events":[...],"sessions":[...],"timestamp":...}). */
    public static final List<JsonObject> pings = new CopyOnWriteArrayList<>();
    /** The Sentry envelopes received, as sent. */
    public static final List<String> crashReports = new CopyOnWriteArrayList<>();

    private ConfigRoutes() {
    }

    static void register(AppServer server) {
        pings.clear();
        crashReports.clear();
        server.route("GET", "/app/idays_android/popups", request ->
                AppServer.Response.json(200, AppServer.data("popups.json")));
        server.route("GET", "/api/on_this_day", request -> {
            LocalDate today = LocalDate.now();
            JsonArray entries = new JsonArray();
            JsonObject place = new JsonObject();
            place.addProperty("year", String.valueOf(today.getYear()));
            place.addProperty("year_ce", today.getYear());
            place.addProperty("content", "Day " + today.getDayOfYear() + " of the year; "
                    + (today.lengthOfYear() - today.getDayOfYear()) + " days remain until the year ends.");
            entries.add(place);
            JsonObject kept = JsonParser.parseString(AppServer.data("history.json")).getAsJsonObject();
            String monthDay = today.format(DateTimeFormatter.ofPattern("MM-dd"));
            if (kept.has(monthDay)) {
                entries.addAll(kept.getAsJsonArray(monthDay));
            }
            JsonObject answer = new JsonObject();
            answer.add(today.toString(), entries);
            return AppServer.Response.json(200, answer.toString());
        });
        server.route("POST", "/api/app_sessions/ping", request -> {
            JsonObject ping;
            try {
                ping = JsonParser.parseString(request.decoded("track")).getAsJsonObject();
            } catch (Exception unreadable) {
                return AppServer.Response.json(422, "{\"error\":\"unreadable ping\"}");
            }
            if (!ping.has("events") || !ping.has("sessions")) {
                return AppServer.Response.json(422, "{\"error\":\"events and sessions are needed\"}");
            }
            pings.add(ping);
            return AppServer.Response.json(200, "{}");
        });
        server.route("POST", "/api/{project}/envelope/", request -> {
            crashReports.add(request.text());
            return AppServer.Response.json(200, "{\"id\":\"" + UUID.randomUUID().toString().replace("-", "") + "\"}");
        });
    }
}
