// Stand-in for the school's API server (stubs/server): one request as the handlers see it.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Req {

    public static final String COOKIE = "SESSION";

    public final HttpExchange exchange;
    public final Store store;
    public final String method;
    /** The path without leading or doubled slashes, e.g. "api/edu/v1/login". */
    public final String path;
    /** Values of the {vars} of the matched pattern. */
    public final Map<String, String> vars = new HashMap<>();
    public final Map<String, String> query;
    private byte[] body;

    Req(HttpExchange exchange, Store store, String path) {
        this.exchange = exchange;
        this.store = store;
        this.method = exchange.getRequestMethod().toUpperCase();
        this.path = path;
        this.query = parseQuery(exchange.getRequestURI().getRawQuery());
    }

    public String var(String name) {
        String v = vars.get(name);
        return v == null ? "" : v;
    }

    public String query(String name) {
        String v = query.get(name);
        return v == null ? "" : v;
    }

    public byte[] bodyBytes() {
        if (body == null) {
            try {
                body = Store.readAll(exchange.getRequestBody());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return body;
    }

    /** The body as JSON (JsonNull when empty). */
    public JsonElement bodyJson() {
        String text = new String(bodyBytes(), StandardCharsets.UTF_8).trim();
        return text.isEmpty() ? com.google.gson.JsonNull.INSTANCE : JsonParser.parseString(text);
    }

    /** The body as a JSON object ({} when empty or not an object). */
    public JsonObject body() {
        JsonElement e = bodyJson();
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** "http://<host:port>/" as the client reached this server. */
    public String baseUrl() {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) {
            host = "127.0.0.1:" + exchange.getLocalAddress().getPort();
        }
        return "http://" + host + "/";
    }

    // ---- session

    /** The session named by the request's cookie, or null. */
    public Session optSession() {
        List<String> cookies = exchange.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String header : cookies) {
                for (String part : header.split(";")) {
                    String[] kv = part.trim().split("=", 2);
                    if (kv.length == 2 && COOKIE.equals(kv[0])) {
                        Session s = store.session(kv[1]);
                        if (s != null) {
                            return s;
                        }
                    }
                }
            }
        }
        return null;
    }

    /** The session, or the not-logged-in error. */
    public Session session() {
        Session s = optSession();
        if (s == null) {
            throw new ApiError(ApiError.NOT_LOGGED_IN, "未登录或登录已过期，请重新登录");
        }
        return s;
    }

    /** Opens a session and sets its cookie on the response. */
    public Session startSession(String kind, long rowId) {
        Session s = store.newSession(kind, rowId);
        exchange.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + s.id + "; Path=/; HttpOnly");
        return s;
    }

    /** Ends the request's session (if any) and expires its cookie. */
    public void endSession() {
        Session s = optSession();
        if (s != null) {
            store.endSession(s.id);
        }
        exchange.getResponseHeaders().add("Set-Cookie", COOKIE + "=; Path=/; Max-Age=0");
    }

    // ---- multipart

    /** One part of a multipart/form-data body. */
    public static class Part {
        public final String name;
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String filename, String contentType, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** The multipart part with the given form name, or null. */
    public Part part(String name) {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) {
            return null;
        }
        String boundary = type.substring(b + "boundary=".length()).split(";")[0].trim();
        if (boundary.startsWith("\"")) {
            boundary = boundary.substring(1, boundary.length() - 1);
        }
        byte[] data = bodyBytes();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(data, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < data.length && data[start] == '-' && data[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the boundary line
            int headersEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(data, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), start);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(data, start, headersEnd - start, StandardCharsets.UTF_8);
            String partName = headerParam(headers, "name");
            if (name.equals(partName)) {
                String partType = "application/octet-stream";
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        partType = line.substring("content-type:".length()).trim();
                    }
                }
                return new Part(partName, headerParam(headers, "filename"), partType,
                        Arrays.copyOfRange(data, headersEnd + 4, next));
            }
            pos = next + 2;
        }
        return null;
    }

    private static String headerParam(String headers, String param) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition:")) {
                continue;
            }
            for (String piece : line.split(";")) {
                String[] kv = piece.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(param)) {
                    return kv[1].replace("\"", "");
                }
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
        }
        return map;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
