/*
 * Stand-in for the app's own backend, which cannot be had: a small working replacement that
 * answers the calls TaskHandler and RTOOfficeActivity make. It reads its records from the JSON
 * files in stubs/server/data and computes every reply from the request and those records.
 * Run alone: see the README.
 */
package com.prireto.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

public class BackendServer {

    /** One request as the routes see it. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final String body;
        final String baseUrl;

        Request(String method, String path, Map<String, String> query, String body, String baseUrl) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.baseUrl = baseUrl;
        }

        /** The body as a JSON object, or the form fields of a form post as one. */
        public JsonObject json() {
            if (body.trim().startsWith("{")) {
                return JsonParser.parseString(body).getAsJsonObject();
            }
            JsonObject fields = new JsonObject();
            parseForm(body).forEach(fields::addProperty);
            return fields;
        }
    }

    /** One reply: status, content type and body. */
    public static class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    public interface Route {
        Reply handle(Request request) throws Exception;
    }

    private static final Gson gson = new Gson();
    private final Path dataDir;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private HttpServer server;

    public BackendServer(Path dataDir) {
        this.dataDir = dataDir;
        RtoRoutes.register(this);
        ChallanRoutes.register(this);
        LicenseRoutes.register(this);
        VehicleRoutes.register(this);
        CatalogueRoutes.register(this);
        ResaleRoutes.register(this);
        FuelRoutes.register(this);
        OfficeRoutes.register(this);
        SettingsRoutes.register(this);
    }

    public void route(String node, Route route) {
        routes.put("/" + node, route);
    }

    /** Reads a data file; "{base}" in it becomes this server's own address. */
    public JsonElement data(String name, Request request) throws IOException {
        String text = new String(Files.readAllBytes(dataDir.resolve(name)), StandardCharsets.UTF_8);
        return JsonParser.parseString(text.replace("{base}", request.baseUrl));
    }

    public static Reply envelope(int statusCode, String statusMessage, String key, Object value) {
        JsonObject reply = new JsonObject();
        reply.addProperty("statusCode", statusCode);
        reply.addProperty("statusMessage", statusMessage);
        if (key != null) {
            reply.add(key, value instanceof JsonElement ? (JsonElement) value : gson.toJsonTree(value));
        }
        return new Reply(statusCode, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    public static Reply ok(String key, Object value) {
        return envelope(200, "Success", key, value);
    }

    public static Reply notFound(String message) {
        return envelope(404, message, null, null);
    }

    public static Reply html(String page) {
        return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    public static Map<String, String> parseForm(String encoded) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return fields;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    public BackendServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Request request = new Request(exchange.getRequestMethod(), path,
                    parseForm(exchange.getRequestURI().getRawQuery()), body,
                    "http://" + exchange.getRequestHeaders().getFirst("Host") + "/");
            Route route = routes.get(path);
            if (route != null) {
                reply = route.handle(request);
            } else if (path.startsWith("/images/") && Files.isRegularFile(dataDir.resolve(path.substring(1)))) {
                reply = new Reply(200, "image/png", Files.readAllBytes(dataDir.resolve(path.substring(1))));
            } else {
                reply = notFound("No such node: " + path);
            }
        } catch (Exception e) {
            reply = envelope(500, "Server error: " + e, null, null);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path dataDir = Paths.get(args.length > 1 ? args[1] : "stubs/server/data");
        new BackendServer(dataDir).start(port);
        System.out.println("Backend stand-in on http://localhost:" + port + "/");
    }
}
