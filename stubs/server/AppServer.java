package server;

import com.calvotro.clhaze.CLHaze;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

/**
 * Stand-in for the app's own servers (account, config, sync, history, analytics, crash
 * reports, payment, cloud pages), which can't be had here: one HTTP server on this machine
 * (127.0.0.1, a free port) that answers only the calls the app makes, each area's routes
 * registered from its own file (AccountRoutes, ConfigRoutes, SyncRoutes, PurchaseRoutes, CloudPageRoutes...).
 * It keeps what it is sent in memory and serves its files from stubs/server/data (another
 * folder: system property server.data). Every request it got is kept in calls, in order, its body
 * unzipped when sent gzip-encoded.
 */
public final class AppServer {
    /** What a route does with a request. */
    public interface Handler {
        Response handle(Request request) throws Exception;
    }

    /** A request as received: method, path, query, headers (names in lower case), body, and the path's {names}. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers;
        public final byte[] body;
        public final Map<String, String> params = new LinkedHashMap<>();

        Request(String method, String path, Map<String, String> query, Map<String, String> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The body as the app sends it: deflated JSON encoded by CLHaze with the secret and IC-Post-At as salt. */
        public String decoded(String secret) throws Exception {
            return new String(CLHaze.Inflate(CLHaze.decode(secret, body, header("IC-Post-At"))), StandardCharsets.UTF_8);
        }

        /** A form body (application/x-www-form-urlencoded) as a map. */
        public Map<String, String> form() {
            return parse(text());
        }
    }

    /** An answer: status, body and headers. */
    public static final class Response {
        public final int status;
        public final byte[] body;
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Response(int status, byte[] body, String contentType) {
            this.status = status;
            this.body = body;
            headers.put("Content-Type", contentType);
        }

        public static Response json(int status, String json) {
            return new Response(status, json.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }

        public static Response html(String html) {
            return new Response(200, html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        }

        public Response header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.handler = handler;
        }

        boolean matches(Request request) {
            String[] path = request.path.split("/");
            if (!method.equals(request.method) || path.length != parts.length) {
                return false;
            }
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{") && parts[i].endsWith("}")) {
                    params.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                } else if (!parts[i].equals(path[i])) {
                    return false;
                }
            }
            request.params.clear();
            request.params.putAll(params);
            return true;
        }
    }

    /** Every request received, in order. */
    public final List<Request> calls = Collections.synchronizedList(new ArrayList<>());
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;

    private AppServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 50);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "app-server");
            thread.setDaemon(true);
            return thread;
        }));
    }

    /** A started server with every area's routes. */
    public static AppServer start() throws IOException {
        AppServer server = new AppServer();
        AccountRoutes.register(server);
        ConfigRoutes.register(server);
        PurchaseRoutes.register(server);
        CloudPageRoutes.register(server);
        SyncRoutes.register(server);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** "http://127.0.0.1:<port>/". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Registers a route: a method and a path such as /api/v2/users/devices/{uuid} ({name} matches one segment). */
    public synchronized void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    /** The requests received on paths that start with prefix. */
    public List<Request> callsTo(String method, String prefix) {
        List<Request> found = new ArrayList<>();
        synchronized (calls) {
            for (Request call : calls) {
                if (call.method.equals(method) && call.path.startsWith(prefix)) {
                    found.add(call);
                }
            }
        }
        return found;
    }

    /** A file of the data folder as text (stubs/server/data, or the folder set by server.data). */
    public static String data(String name) throws IOException {
        return new String(Files.readAllBytes(Paths.get(System.getProperty("server.data", "stubs/server/data"), name)), StandardCharsets.UTF_8);
    }

    static Map<String, String> parse(String encoded) {
        Map<String, String> map = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return map;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Response response;
        try {
            Map<String, String> headers = new LinkedHashMap<>();
            exchange.getRequestHeaders().forEach((name, values) -> headers.put(name.toLowerCase(), values.get(0)));
            byte[] body;
            boolean gzip = "gzip".equalsIgnoreCase(headers.get("content-encoding"));
            try (InputStream in = gzip ? new GZIPInputStream(exchange.getRequestBody()) : exchange.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                body = out.toByteArray();
            }
            Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getRawPath(),
                    parse(exchange.getRequestURI().getRawQuery()), headers, body);
            calls.add(request);
            Handler handler = null;
            synchronized (this) {
                for (Route route : routes) {
                    if (route.matches(request)) {
                        handler = route.handler;
                        break;
                    }
                }
            }
            response = handler == null ? Response.json(404, "{\"error\":\"not found\"}") : handler.handle(request);
        } catch (Exception e) {
            e.printStackTrace();
            response = Response.json(500, "{\"error\":\"" + e + "\"}");
        }
        response.headers.forEach((name, value) -> exchange.getResponseHeaders().add(name, value));
        exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response.body);
        }
    }
}
