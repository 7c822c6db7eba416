package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The account server's routes in the stand-in (setting CPKCUU, under /api/v2/): it keeps the
 * users that signed up, their tokens, confirm codes, profile edits (nickname, bio, location,
 * avatar and cover images) and devices in memory, refuses a wrong password or code, serves the
 * inbox entries of data/inbox.json (and which were read), and opens the account web pages
 * (/m/users/...) for a session it gave out. Request bodies are the app's CLHaze-encoded JSON;
 * answers are plain JSON. A sign-in service is not rebuilt: no mail is sent, the code a user must
 * enter is kept in codes (user name to code) for whoever plays the mailbox.
 */
public final class AccountRoutes {
    static final String API = "/api/v2/";

    /** One account. */
    public static final class User {
        /** The user's own token, which stays the same across sessions (the app's sync keys the user's data by it). */
        public final String token = UUID.randomUUID().toString();
        public String username;
        public String email;
        String password;
        public String nickname;
        public String bio;
        public String location;
        public boolean confirmed;
        public byte[] avatar;
        public byte[] cover;
        public final Map<String, Map<String, String>> devices = new ConcurrentHashMap<>();
    }

    /** Users by name, tokens to their user's name, codes a user must confirm, web sessions to their user's name. */
    public static final Map<String, User> users = new ConcurrentHashMap<>();
    public static final Map<String, String> tokens = new ConcurrentHashMap<>();
    public static final Map<String, String> codes = new ConcurrentHashMap<>();
    public static final Map<String, String> sessions = new ConcurrentHashMap<>();
    public static final Set<String> readInbox = ConcurrentHashMap.newKeySet();

    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountRoutes() {
    }

    static void register(AppServer server) {
        for (Map<?, ?> kept : List.of(users, tokens, codes, sessions)) { // a server starts with no accounts
            kept.clear();
        }
        readInbox.clear();
        server.route("POST", API + "users", request -> {
            JsonObject user = body(request).getAsJsonObject("user");
            String name = string(user, "name");
            String email = string(user, "email");
            if (name == null || email == null || string(user, "password") == null) {
                return error(422, "missing", "Name, email and password are needed");
            }
            for (User other : users.values()) {
                if (other.username.equals(name) || email.equals(other.email)) {
                    return error(422, "taken", "This name or email is already taken");
                }
            }
            User created = new User();
            created.username = name;
            created.nickname = name;
            created.email = email;
            created.password = string(user, "password");
            users.put(name, created);
            codes.put(name, String.format("%06d", RANDOM.nextInt(1_000_000)));
            return signedIn(server, created);
        });
        server.route("POST", API + "users/sign_in", request -> {
            JsonObject user = body(request).getAsJsonObject("user");
            String login = string(user, "username");
            for (User known : users.values()) {
                if ((known.username.equals(login) || known.email.equals(login)) && known.password.equals(string(user, "password"))) {
                    return signedIn(server, known);
                }
            }
            return error(422, "invalid_credentials", "Wrong name or password");
        });
        server.route("POST", API + "users/confirm_code", signedInOnly((request, user) -> {
            if (!string(body(request), "code").equals(codes.get(user.username))) {
                return error(422, "invalid_code", "Wrong code");
            }
            user.confirmed = true;
            codes.remove(user.username);
            return userAnswer(server, user);
        }));
        server.route("GET", API + "users/current", signedInOnly((request, user) -> {
            JsonObject answer = userJson(server, user);
            answer.add("products_info", products());
            return AppServer.Response.json(200, answer.toString());
        }));
        server.route("PATCH", API + "users/devices/{uuid}", signedInOnly((request, user) -> {
            user.devices.put(request.params.get("uuid"), request.form());
            return userAnswer(server, user);
        }));
        server.route("PUT", API + "users", signedInOnly((request, user) -> {
            String type = request.header("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                for (Map.Entry<String, byte[]> part : parts(request.body, type).entrySet()) {
                    if (part.getKey().equals("user[avatar]")) {
                        user.avatar = part.getValue();
                    } else if (part.getKey().equals("user[cover]")) {
                        user.cover = part.getValue();
                    }
                }
            } else {
                JsonObject edit = body(request).getAsJsonObject("user");
                if (string(edit, "nickname") != null) {
                    user.nickname = string(edit, "nickname");
                }
                if (edit.has("info") && edit.get("info").isJsonObject()) {
                    user.bio = string(edit.getAsJsonObject("info"), "bio");
                    user.location = string(edit.getAsJsonObject("info"), "location");
                }
            }
            return userAnswer(server, user);
        }));
        server.route("GET", "/images/{kind}/{name}/{size}", request -> {
            User user = users.get(request.params.get("name"));
            byte[] image = user == null ? null : "avatar".equals(request.params.get("kind")) ? user.avatar : user.cover;
            return image == null ? error(404, "not_found", "No image") : new AppServer.Response(200, image, "image/png");
        });
        server.route("POST", API + "users/devices/{uuid}/m_session", signedInOnly((request, user) -> {
            String session = UUID.randomUUID().toString();
            sessions.put(session, user.username);
            JsonObject answer = new JsonObject();
            answer.addProperty("m_session", session);
            answer.addProperty("domain", "127.0.0.1");
            return AppServer.Response.json(200, answer.toString());
        }));
        server.route("DELETE", API + "users/sign_out", request -> {
            String token = request.header("auth_token") != null ? request.header("auth_token") : request.header("IC-Auth-Token");
            if (token == null || tokens.remove(token) == null) {
                return error(401, "unauthorized", "Please sign in");
            }
            return AppServer.Response.json(200, "{\"success\":true}");
        });
        server.route("GET", API + "comm/inbox", signedInOnly((request, user) -> {
            JsonObject inbox = JsonParser.parseString(AppServer.data("inbox.json")).getAsJsonObject();
            for (var entry : inbox.getAsJsonArray("entries")) {
                String token = string(entry.getAsJsonObject(), "token");
                entry.getAsJsonObject().addProperty("isRead", readInbox.contains(token));
                entry.getAsJsonObject().addProperty("url", server.url() + string(entry.getAsJsonObject(), "url")); // kept relative to this host
            }
            return AppServer.Response.json(200, inbox.toString());
        }));
        server.route("GET", API + "comm/inbox/count", signedInOnly((request, user) -> {
            JsonArray entries = JsonParser.parseString(AppServer.data("inbox.json")).getAsJsonObject().getAsJsonArray("entries");
            int unread = 0;
            for (var entry : entries) {
                unread += readInbox.contains(string(entry.getAsJsonObject(), "token")) ? 0 : 1;
            }
            return AppServer.Response.json(200, "{\"count\":" + unread + "}");
        }));
        server.route("GET", API + "comm/inbox/{token}/read", signedInOnly((request, user) -> {
            readInbox.add(request.params.get("token"));
            return AppServer.Response.json(200, "{\"success\":true}");
        }));
        for (String page : new String[]{"delete/new", "edit", "confirm_code", "password/new", "privacy/reports", "inbox/{token}"}) {
            server.route("GET", "/m/users/" + page, request -> {
                String session = cookie(request, "_clean_session");
                String name = session == null ? null : sessions.get(session);
                if (name == null) {
                    return AppServer.Response.html("<html><body><h1>Please sign in</h1></body></html>");
                }
                return AppServer.Response.html("<html><body><h1>" + page + "</h1><p>" + name + "</p></body></html>");
            });
        }
    }

    static JsonObject body(AppServer.Request request) throws Exception {
        return JsonParser.parseString(request.decoded("icty")).getAsJsonObject();
    }

    static String string(JsonObject object, String name) {
        return object != null && object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }

    /** What a route does for a signed-in user. */
    interface UserHandler {
        AppServer.Response handle(AppServer.Request request, User user) throws Exception;
    }

    /** The route's handler for a request with a known token; any other is refused with 401. */
    static AppServer.Handler signedInOnly(UserHandler handler) {
        return request -> {
            User user = signedInUser(request);
            return user == null ? error(401, "unauthorized", "Please sign in") : handler.handle(request, user);
        };
    }

    static User signedInUser(AppServer.Request request) {
        String token = request.header("IC-Auth-Token");
        String name = token == null ? null : tokens.get(token);
        return name == null ? null : users.get(name);
    }

    static AppServer.Response error(int status, String code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject alert = new JsonObject();
        alert.addProperty("title", message);
        JsonObject answer = new JsonObject();
        answer.add("errors", errors);
        answer.add("alert", alert);
        return AppServer.Response.json(status, answer.toString());
    }

    /** No purchase goes through this stand-in: every account is unpaid. */
    static JsonObject products() {
        JsonObject products = new JsonObject();
        products.addProperty("dmtr_pro", 0);
        return products;
    }

    static AppServer.Response signedIn(AppServer server, User user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.username);
        JsonObject answer = userJson(server, user);
        answer.addProperty("auth_token", token);
        answer.add("products_info", products());
        if (!user.confirmed) {
            JsonObject confirm = new JsonObject();
            confirm.addProperty("digits", 6);
            confirm.addProperty("retry", 60);
            answer.add("confirm_options", confirm);
        }
        return AppServer.Response.json(200, answer.toString());
    }

    static AppServer.Response userAnswer(AppServer server, User user) {
        return AppServer.Response.json(200, userJson(server, user).toString());
    }

    static JsonObject userJson(AppServer server, User user) {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("token", user.token);
        fields.put("username", user.username);
        fields.put("nickname", user.nickname);
        fields.put("masked_email", user.email.charAt(0) + "**" + user.email.substring(user.email.indexOf('@')));
        fields.put("confirmed", user.confirmed);
        fields.put("confirmation_required", !user.confirmed);
        fields.put("about", user.bio);
        fields.put("location", user.location);
        if (user.avatar != null) {
            fields.put("avatar", server.url() + "images/avatar/" + user.username);
        }
        if (user.cover != null) {
            fields.put("cover", server.url() + "images/cover/" + user.username);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add("user", GSON.toJsonTree(fields));
        return answer;
    }

    static String cookie(AppServer.Request request, String name) {
        String cookies = request.header("Cookie");
        if (cookies != null) {
            for (String cookie : cookies.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals(name)) {
                    return pair[1];
                }
            }
        }
        return null;
    }

    /** The parts of a multipart body, by name. */
    static Map<String, byte[]> parts(byte[] body, String type) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int at = text.indexOf(boundary);
        while (at >= 0) {
            int start = at + boundary.length();
            if (text.startsWith("--", start)) {
                break;
            }
            int headersEnd = text.indexOf("\r\n\r\n", start);
            int next = text.indexOf("\r\n" + boundary, headersEnd);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = text.substring(start, headersEnd);
            int nameAt = headers.indexOf("name=\"");
            String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
            parts.put(name, text.substring(headersEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1));
            at = next + 2;
        }
        return parts;
    }
}
