// Stand-in for the school's API server (stubs/server): the two paging forms the app sends.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class Paging {

    private Paging() {
    }

    /**
     * Cursor paging: rows newest first (highest id first) whose id is below lastId, at most
     * pageSize of them. The first page sends lastId = Long.MAX_VALUE; the next cursor is the last
     * row's id.
     */
    public static List<JsonObject> cursor(List<JsonObject> rows, long lastId, int pageSize) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        Collections.sort(sorted, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(Json.lng(b, "id", 0), Json.lng(a, "id", 0));
            }
        });
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject row : sorted) {
            if (page.size() >= pageSize) {
                break;
            }
            if (Json.lng(row, "id", 0) < lastId) {
                page.add(row);
            }
        }
        return page;
    }

    /** Cursor paging with lastId and pageSize read from the request body (defaults MAX and 20). */
    public static List<JsonObject> cursor(List<JsonObject> rows, JsonObject body) {
        return cursor(rows, Json.lng(body, "lastId", Long.MAX_VALUE), Json.integer(body, "pageSize", 20));
    }

    /**
     * Cursor paging over rows already newest first by their time (ids from several tables): at most
     * pageSize rows after the row whose id is lastId (the body's lastId and pageSize, defaults MAX and
     * 20); Long.MAX_VALUE starts at the first row.
     */
    public static List<JsonObject> after(List<JsonObject> rows, JsonObject body) {
        long lastId = Json.lng(body, "lastId", Long.MAX_VALUE);
        int pageSize = Json.integer(body, "pageSize", 20);
        int from = lastId == Long.MAX_VALUE ? 0 : rows.size();
        for (int i = 0; i < rows.size(); i++) {
            if (Json.lng(rows.get(i), "id", 0) == lastId) {
                from = i + 1;
            }
        }
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize)));
    }

    /**
     * PagedReq {param, pageSize, currentPage (from 1)} -> PagedResp {currentPage, pageSize,
     * totalItem, totalPage, resultList}, rows in the order given.
     */
    public static JsonObject paged(List<JsonObject> rows, int currentPage, int pageSize) {
        int page = Math.max(1, currentPage);
        int size = Math.max(1, pageSize);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < rows.size() && i < page * size; i++) {
            list.add(rows.get(i));
        }
        JsonObject resp = new JsonObject();
        resp.addProperty("currentPage", page);
        resp.addProperty("pageSize", size);
        resp.addProperty("totalItem", rows.size());
        resp.addProperty("totalPage", (rows.size() + size - 1) / size);
        resp.add("resultList", list);
        return resp;
    }

    public static JsonObject paged(List<JsonObject> rows, JsonObject body) {
        return paged(rows, Json.integer(body, "currentPage", 1), Json.integer(body, "pageSize", 20));
    }
}
