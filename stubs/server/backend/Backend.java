/*
 * Stand-in for the company's API server, which cannot be had here: a small working replacement on
 * the JDK's HTTP server, on 127.0.0.1 and a free port, keeping its data in memory (Store), started
 * from the seed files in stubs/server/seed. Every answer is computed from the request and the data.
 * Conventions the app expects: HTTP 200 with "code":"ok" on success; an error carries its code in
 * "code", "error_msg" and "message"; an unknown token answers "token_expired.".
 * start() sets the system property qualevo.base_url, which the app's Constants reads.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class Backend {
    public static final String TOKEN_EXPIRED = "token_expired.";
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static Backend running;
    private final HttpServer server;
    private final Map<String, Route> routes = new TreeMap<>();
    private Store store;

    /** What a handler gets: the call, its parsed parts and the signed-in user (routes with auth). */
    public static final class Request {
        public String path, tail;
        public final Map<String, String> query = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public byte[] raw;
        public JsonObject body = new JsonObject();
        public JsonObject user;
        public Store store;

        /** A body or query value as a string, or def when absent or null. */
        public String str(String key, String def) {
            JsonElement e = body.get(key);
            if (e != null && !e.isJsonNull()) {
                return e.getAsString();
            }
            return query.getOrDefault(key, def);
        }

        /** The codes of the body's "colis", a JSON array that the app sends as a string. */
        public List<String> codes() {
            List<String> out = new ArrayList<>();
            JsonParser.parseString(str("colis", "[]")).getAsJsonArray().forEach(e -> out.add(e.getAsString()));
            return out;
        }

        /** The body's "params" object, as the app's method-switched list calls send it. */
        public JsonObject params() {
            return body.has("params") ? body.getAsJsonObject("params") : new JsonObject();
        }
    }

    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A refused call: answered as {"code": code, "error_msg": code, "message": code}. */
    public static final class ApiError extends RuntimeException {
        public ApiError(String code) {
            super(code);
        }
    }

    /** Raw bytes answered as they are, e.g. a PDF or an uploaded picture. */
    public static final class Bytes {
        final byte[] data;
        final String type;

        public Bytes(byte[] data, String type) {
            this.data = data;
            this.type = type;
        }
    }

    private static final class Route {
        final boolean auth;
        final Handler handler;

        Route(boolean auth, Handler handler) {
            this.auth = auth;
            this.handler = handler;
        }
    }

    private Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        reset();
        Api.register(this);
        server.start();
        System.setProperty("qualevo.base_url", baseUrl());
    }

    /** Starts the server once per JVM and returns it. */
    public static synchronized Backend start() {
        if (running == null) {
            try {
                running = new Backend();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return running;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public synchronized Store store() {
        return store;
    }

    /** Drops every change: the data are the seed's again. */
    public synchronized void reset() {
        store = Store.fromSeed(baseUrl());
    }

    /** A route open to anyone. A path ending in '/' also takes what follows it, as Request.tail. */
    public void open(String path, Handler handler) {
        routes.put(path, new Route(false, handler));
    }

    /** A route for a signed-in user (Authorization: Bearer token, or the raw token). */
    public void authed(String path, Handler handler) {
        routes.put(path, new Route(true, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        Object answer;
        try {
            answer = dispatch(exchange);
        } catch (ApiError e) {
            answer = error(e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            answer = null;
        }
        byte[] data;
        String type = "application/json; charset=utf-8";
        int status = 200;
        if (answer == null) {
            status = 500;
            data = "{\"code\":\"server_error\"}".getBytes(StandardCharsets.UTF_8);
        } else if (answer instanceof Bytes) {
            data = ((Bytes) answer).data;
            type = ((Bytes) answer).type;
        } else {
            data = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    private synchronized Object dispatch(HttpExchange exchange) throws Exception {
        Request r = new Request();
        r.path = exchange.getRequestURI().getPath();
        r.store = store;
        String q = exchange.getRequestURI().getRawQuery();
        if (q != null) {
            for (String pair : q.split("&")) {
                String[] kv = pair.split("=", 2);
                r.query.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
            }
        }
        exchange.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(), v.get(0)));
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            r.raw = out.toByteArray();
        }
        String type = r.headers.getOrDefault("content-type", "");
        if (r.raw.length > 0 && !type.startsWith("multipart/")) {
            JsonElement json = JsonParser.parseString(new String(r.raw, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                r.body = json.getAsJsonObject();
            }
        }
        Route route = routes.get(r.path);
        r.tail = "";
        if (route == null) {
            for (Map.Entry<String, Route> e : routes.entrySet()) {
                if (e.getKey().endsWith("/") && r.path.startsWith(e.getKey())
                        && (route == null || e.getKey().length() > r.tail.length())) {
                    route = e.getValue();
                    r.tail = e.getKey();
                }
            }
            if (route == null) {
                throw new ApiError("not_found");
            }
            r.tail = decode(r.path.substring(r.tail.length()));
        }
        if (route.auth) {
            String token = r.headers.getOrDefault("authorization", "").replaceFirst("^Bearer ", "");
            r.user = store.userByToken(token);
            if (r.user == null) {
                throw new ApiError(TOKEN_EXPIRED);
            }
        }
        return route.handler.handle(r);
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** {"code":"ok"}, to which a handler adds its fields. */
    public static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("code", "ok");
        return o;
    }

    public static JsonObject error(String code) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("error_msg", code);
        o.addProperty("message", code);
        return o;
    }

    /** Any object (rows, lists, maps) as a JSON tree, to add to an answer. */
    public static JsonElement json(Object value) {
        return GSON.toJsonTree(value);
    }
}
