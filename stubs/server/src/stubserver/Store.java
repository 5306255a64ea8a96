// Stand-in for the school's API server (stubs/server): the in-memory data, seeded from
// stubserver/seed.json. Every top-level array of the seed becomes a table of JSON rows keyed by
// "id"; SMS codes, sessions and uploads are kept here too.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;

public class Store {

    public static final String SEED_RESOURCE = "/stubserver/seed.json";
    public static final String SEED_FILE = "stubs/server/data/stubserver/seed.json";

    private final Map<String, Table> tables = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** A table of rows, each a JSON object with a numeric "id". */
    public static class Table {
        private final TreeMap<Long, JsonObject> rows = new TreeMap<>();
        private long lastId;

        /** Stores the row; gives it the next id when it has none. Returns the stored row. */
        public synchronized JsonObject insert(JsonObject row) {
            long id = Json.lng(row, "id", 0);
            if (id <= 0) {
                id = lastId + 1;
                row.addProperty("id", id);
            }
            lastId = Math.max(lastId, id);
            rows.put(id, row);
            return row;
        }

        public synchronized JsonObject get(long id) {
            return rows.get(id);
        }

        /** All rows, oldest (lowest id) first. */
        public synchronized List<JsonObject> all() {
            return new ArrayList<>(rows.values());
        }

        public synchronized List<JsonObject> where(Predicate<JsonObject> test) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject row : rows.values()) {
                if (test.test(row)) {
                    found.add(row);
                }
            }
            return found;
        }

        /** The first row (lowest id) whose field equals the value, or null. */
        public synchronized JsonObject findBy(String key, String value) {
            for (JsonObject row : rows.values()) {
                if (Json.str(row, key).equals(value)) {
                    return row;
                }
            }
            return null;
        }

        /** Copies the given fields onto the row (not its id). Returns the row, or null if absent. */
        public synchronized JsonObject update(long id, JsonObject changes) {
            JsonObject row = rows.get(id);
            if (row != null) {
                for (Map.Entry<String, JsonElement> e : changes.entrySet()) {
                    if (!"id".equals(e.getKey())) {
                        row.add(e.getKey(), e.getValue());
                    }
                }
            }
            return row;
        }

        public synchronized boolean delete(long id) {
            return rows.remove(id) != null;
        }

        /** The next value of a numeric field over all rows (max + 1, at least start). */
        public synchronized long nextValue(String key, long start) {
            long next = start;
            for (JsonObject row : rows.values()) {
                next = Math.max(next, Json.lng(row, key, 0) + 1);
            }
            return next;
        }

        public synchronized int size() {
            return rows.size();
        }
    }

    /** An uploaded file, served back by its key. */
    public static class Upload {
        public final String name;
        public final String contentType;
        public final byte[] bytes;

        Upload(String name, String contentType, byte[] bytes) {
            this.name = name;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** Reads the seed from the class path, else from stubs/server/data under the working dir. */
    public static Store seeded() {
        try (InputStream in = openSeed()) {
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject();
            Store store = new Store();
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                if (e.getValue().isJsonArray()) {
                    Table t = store.table(e.getKey());
                    for (JsonElement row : (JsonArray) e.getValue()) {
                        t.insert(row.getAsJsonObject());
                    }
                }
            }
            return store;
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the stub server's seed", e);
        }
    }

    private static InputStream openSeed() throws IOException {
        InputStream in = Store.class.getResourceAsStream(SEED_RESOURCE);
        return in != null ? in : new FileInputStream(new File(SEED_FILE));
    }

    public synchronized Table table(String name) {
        Table t = tables.get(name);
        if (t == null) {
            t = new Table();
            tables.put(name, t);
        }
        return t;
    }

    // ---- SMS codes

    /** A new random 6-digit code for the phone, printed to the log. */
    public String newSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        synchronized (this) {
            smsCodes.put(phone, code);
            lastSms.put(phone, code);
        }
        System.out.println("SMS code for " + phone + ": " + code);
        return code;
    }

    /** The last code sent to the phone, used or not. */
    public synchronized String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    /** True when the code is the last one sent to the phone; a matching code is used up. */
    public synchronized boolean useSmsCode(String phone, String code) {
        String sent = smsCodes.get(phone);
        if (sent != null && sent.equals(code)) {
            smsCodes.remove(phone);
            return true;
        }
        return false;
    }

    // ---- sessions

    public synchronized Session newSession(String kind, long rowId) {
        Session s = new Session(UUID.randomUUID().toString().replace("-", ""), kind, rowId);
        sessions.put(s.id, s);
        return s;
    }

    public synchronized Session session(String id) {
        return id == null ? null : sessions.get(id);
    }

    public synchronized void endSession(String id) {
        sessions.remove(id);
    }

    // ---- uploads

    /** Keeps the file and returns its key (used in its URL). */
    public synchronized String putUpload(String name, String contentType, byte[] bytes) {
        String safe = name == null ? "" : name.replaceAll("[^A-Za-z0-9._-]", "_");
        String key = UUID.randomUUID().toString().replace("-", "") + (safe.isEmpty() ? "" : "-" + safe);
        uploads.put(key, new Upload(name, contentType, bytes));
        return key;
    }

    public synchronized Upload upload(String key) {
        return uploads.get(key);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
