// Stand-in for the school's API server (stubs/server): routes "METHOD path/{var}" to handlers and
// wraps their results in the API's envelope {code, message, result}.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class Router implements HttpHandler {

    /** Answers one request; the returned value becomes the envelope's result. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A handler result written as it is, without the envelope (files, bare {code} bodies). */
    public static class Raw {
        final int status;
        final String contentType;
        final byte[] bytes;

        public Raw(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        public Raw(String contentType, byte[] bytes) {
            this(200, contentType, bytes);
        }

        public static Raw json(Object value) {
            return new Raw("application/json; charset=utf-8",
                    Json.GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segments = normalize(pattern).split("/");
            this.handler = handler;
        }

        boolean matches(Req req, String[] path) {
            if (!method.equals(req.method) || path.length != segments.length) {
                return false;
            }
            for (int i = 0; i < path.length; i++) {
                boolean isVar = segments[i].startsWith("{") && segments[i].endsWith("}");
                if (!isVar && !segments[i].equals(path[i])) {
                    return false;
                }
            }
            for (int i = 0; i < path.length; i++) {
                if (segments[i].startsWith("{") && segments[i].endsWith("}")) {
                    req.vars.put(segments[i].substring(1, segments[i].length() - 1),
                            Req.decode(path[i].replace("+", "%2B")));
                }
            }
            return true;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final Store store;

    public Router(Store store) {
        this.store = store;
    }

    public void get(String pattern, Handler h) {
        add("GET", pattern, h);
    }

    public void post(String pattern, Handler h) {
        add("POST", pattern, h);
    }

    public void put(String pattern, Handler h) {
        add("PUT", pattern, h);
    }

    public void delete(String pattern, Handler h) {
        add("DELETE", pattern, h);
    }

    public synchronized void add(String method, String pattern, Handler h) {
        routes.add(new Route(method.toUpperCase(), pattern, h));
    }

    /** "//api/x/" and "api/x" both become "api/x". */
    static String normalize(String path) {
        String p = path.replaceAll("/{2,}", "/");
        if (p.startsWith("/")) {
            p = p.substring(1);
        }
        if (p.endsWith("/") && p.length() > 0) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    /** The request's path; a "//api/..." request line parses as authority "api", put it back. */
    static String requestPath(URI uri) {
        String path = uri.getRawPath() == null ? "" : uri.getRawPath();
        return uri.getScheme() == null && uri.getRawAuthority() != null ? uri.getRawAuthority() + "/" + path : path;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            Req req = new Req(exchange, store, normalize(requestPath(exchange.getRequestURI())));
            Route route = find(req);
            if (route == null) {
                System.out.println("[stub] no route: " + req.method + " /" + req.path);
                send(exchange, 404, error(-404, "no such API: " + req.method + " /" + req.path));
                return;
            }
            Object result;
            try {
                result = route.handler.handle(req);
            } catch (ApiError e) {
                System.out.println("[stub] " + req.method + " /" + req.path + " -> " + e.code + " " + e.getMessage());
                send(exchange, 200, error(e.code, e.getMessage()));
                return;
            }
            System.out.println("[stub] " + req.method + " /" + req.path + " -> 0");
            if (result instanceof Raw) {
                Raw raw = (Raw) result;
                exchange.getResponseHeaders().set("Content-Type", raw.contentType);
                write(exchange, raw.status, raw.bytes);
            } else {
                send(exchange, 200, envelope(0, "success", result));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, error(-500, String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    private synchronized Route find(Req req) {
        String[] path = req.path.split("/");
        for (Route r : routes) {
            if (r.matches(req, path)) {
                return r;
            }
        }
        return null;
    }

    /** {code, message, result}; a null result becomes {} (the app rejects a null result). */
    static JsonObject envelope(int code, String message, Object result) {
        JsonElement r;
        if (result == null) {
            r = new JsonObject();
        } else if (result instanceof JsonElement) {
            r = (JsonElement) result;
        } else if (result instanceof Boolean) {
            r = new JsonPrimitive((Boolean) result);
        } else {
            r = Json.GSON.toJsonTree(result);
        }
        JsonObject env = new JsonObject();
        env.addProperty("code", code);
        env.addProperty("message", message);
        env.add("result", r);
        return env;
    }

    /** {code, message}: an error carries no result, whatever type the call's result has. */
    static JsonObject error(int code, String message) {
        JsonObject env = new JsonObject();
        env.addProperty("code", code);
        env.addProperty("message", message);
        return env;
    }

    private static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        write(exchange, status, Json.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void write(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
