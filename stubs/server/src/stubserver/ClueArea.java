// Stand-in for the school's API server (stubs/server): sales leads ("clues") and their follow
// records, staff by role, and the class types, levels, class definitions and unfinished lessons
// that a trial-lesson invite picks from (app packages clue, clue_api).
// Tables (seeded from stubserver/clue.json, see loadSeed): "clues", "clueTraces", "classTypes",
// "classLevels", "classDefs", "classIns"; advisers are added to "staff" and enum rows to "enums".
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ClueArea implements Area {

    static final String SEED_RESOURCE = "/stubserver/clue.json";
    static final String SEED_FILE = "stubs/server/data/stubserver/clue.json";

    /** The editable fields of a clue, as the create/update form sends them. */
    private static final String[] FORM_FIELDS = {"name", "phone", "gender", "visited", "visitedAt", "source",
            "sourceName", "desireLevel", "desireLevelName", "nextTraceAt", "parentName", "relation", "relationName",
            "birth", "school", "level", "levelName", "homeAddress", "email", "remark"};

    @Override
    public void register(Router router, Store store) {
        loadSeed(store, SEED_RESOURCE, SEED_FILE);
        Store.Table clues = store.table("clues");
        Store.Table traces = store.table("clueTraces");
        Store.Table staff = store.table("staff");

        // ?type=my|available|allocated|all|invalid, PageClueReq {param:{filters, fullTextSearch,
        // needLastTrace}, pageSize, currentPage} -> PagedClueResp, newest first
        router.post("api/edu/v1/crm/clue/page/turning", req -> {
            JsonObject me = me(req, staff);
            String type = req.query("type");
            JsonObject body = req.body();
            JsonObject param = body.has("param") && body.get("param").isJsonObject()
                    ? body.getAsJsonObject("param") : new JsonObject();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject clue : clues.all()) {
                if (ofType(clue, type, me) && matches(clue, param)) {
                    rows.add(view(clue, traces, Boolean.parseBoolean(Json.str(param, "needLastTrace"))));
                }
            }
            Collections.reverse(rows);
            return Paging.paged(rows, body);
        });

        router.get("api/edu/v1/crm/clue/{clueId}", req -> {
            me(req, staff);
            return view(clue(clues, req.var("clueId")), traces, true);
        });

        // {clueId} -> [FollowResp], newest first
        router.post("api/edu/v1/crm/clue/trace/list", req -> {
            me(req, staff);
            String clueId = Json.str(req.body(), "clueId");
            List<JsonObject> list = traces.where(t -> Json.str(t, "clueId").equals(clueId));
            Collections.reverse(list);
            return list;
        });

        // CreateFollowReq {clueId, type, communicateType, remark, nextTraceAt} -> id
        router.post("api/edu/v1/crm/clue/trace/create", req -> {
            JsonObject me = me(req, staff);
            JsonObject body = req.body();
            JsonObject clue = clue(clues, Json.str(body, "clueId"));
            if (Json.str(body, "communicateType").isEmpty()) {
                throw ApiError.failed("请选择跟进方式");
            }
            JsonObject trace = new JsonObject();
            trace.addProperty("clueId", Json.lng(clue, "id", 0));
            trace.addProperty("type", Json.str(body, "type").isEmpty() ? "T" : Json.str(body, "type"));
            trace.addProperty("communicateType", Json.str(body, "communicateType"));
            trace.addProperty("remark", Json.str(body, "remark"));
            trace.addProperty("nextTraceAt", Json.str(body, "nextTraceAt"));
            trace.addProperty("gmtCreated", Json.now());
            trace.addProperty("gmtModified", Json.now());
            trace.addProperty("modifier", Json.str(me, "name"));
            traces.insert(trace);
            JsonObject changes = new JsonObject();
            changes.addProperty("gmtModified", Json.now());
            if (!Json.str(body, "nextTraceAt").isEmpty()) {
                changes.addProperty("nextTraceAt", Json.str(body, "nextTraceAt"));
            }
            clues.update(Json.lng(clue, "id", 0), changes);
            return Json.lng(trace, "id", 0);
        });

        // the form's map (advisorIsLoginCust Y = me, N = the open sea) -> id
        router.post("api/edu/v1/crm/clue/create", req -> {
            JsonObject me = me(req, staff);
            JsonObject body = req.body();
            if (Json.str(body, "name").trim().isEmpty() || Json.str(body, "phone").trim().isEmpty()) {
                throw ApiError.failed("请填写姓名和手机号");
            }
            JsonObject clue = form(body);
            setAdvisor(clue, "Y".equals(Json.str(body, "advisorIsLoginCust")) ? me : null);
            clue.addProperty("auditionStatus", "N");
            clue.addProperty("clueState", "VALID");
            clue.addProperty("signed", "N");
            clue.addProperty("buyed", "N");
            clue.addProperty("studentId", "");
            clue.addProperty("gmtCreated", Json.now());
            clue.addProperty("gmtModified", Json.now());
            return Json.lng(clues.insert(clue), "id", 0);
        });

        // the form's map + id -> id
        router.post("api/edu/v1/crm/clue/update", req -> {
            JsonObject me = me(req, staff);
            JsonObject body = req.body();
            JsonObject clue = clue(clues, Json.str(body, "id"));
            JsonObject changes = form(body);
            if (body.has("advisorIsLoginCust")) {
                setAdvisor(changes, "Y".equals(Json.str(body, "advisorIsLoginCust")) ? me : null);
            }
            changes.addProperty("gmtModified", Json.now());
            clues.update(Json.lng(clue, "id", 0), changes);
            return Json.lng(clue, "id", 0);
        });

        router.delete("api/edu/v1/crm/clue/delete/{clueId}", req -> {
            me(req, staff);
            long id = Json.lng(clue(clues, req.var("clueId")), "id", 0);
            traces.where(t -> Json.lng(t, "clueId", 0) == id).forEach(t -> traces.delete(Json.lng(t, "id", 0)));
            return clues.delete(id) ? 1 : 0;
        });

        router.post("api/edu/v1/crm/clue/claim/{clueId}", req -> {
            JsonObject me = me(req, staff);
            JsonObject clue = clue(clues, req.var("clueId"));
            if (!Json.str(clue, "advisorId").isEmpty()) {
                throw ApiError.failed("该线索已有顾问");
            }
            return assign(clues, clue, me);
        });

        router.post("api/edu/v1/crm/clue/release/{clueId}", req -> {
            me(req, staff);
            return assign(clues, clue(clues, req.var("clueId")), null);
        });

        // AssignClueReq {advisorId, advisorName} -> id
        router.post("api/edu/v1/crm/clue/assign/{clueId}", req -> {
            me(req, staff);
            JsonObject clue = clue(clues, req.var("clueId"));
            return assign(clues, clue, advisor(staff, req.body()));
        });

        // BatchAssignClueReq {cluesId, advisorId, advisorName} -> number of clues assigned
        router.post("api/edu/v1/crm/clue/batch/assign", req -> {
            me(req, staff);
            JsonObject body = req.body();
            JsonObject advisor = advisor(staff, body);
            if (!body.has("cluesId") || !body.get("cluesId").isJsonArray() || body.getAsJsonArray("cluesId").size() == 0) {
                throw ApiError.failed("请选择线索");
            }
            long count = 0;
            for (JsonElement id : body.getAsJsonArray("cluesId")) {
                assign(clues, clue(clues, id.getAsString()), advisor);
                count++;
            }
            return count;
        });

        // InviteListenReq {clsDefId, clsDefName, clsInsId, clsInsName} -> bare {code}
        router.put("api/edu/v1/crm/clue/invite/audition/{clueId}", req -> {
            me(req, staff);
            JsonObject clue = clue(clues, req.var("clueId"));
            JsonObject body = req.body();
            JsonObject lesson = store.table("classIns").get(Json.lng(body, "clsInsId", 0));
            JsonObject reply = new JsonObject();
            if (lesson == null || "Y".equals(Json.str(lesson, "finished"))) {
                reply.addProperty("code", -1);
                reply.addProperty("message", "请选择未结束的课次");
                return Router.Raw.json(reply);
            }
            JsonObject changes = new JsonObject();
            changes.addProperty("auditionStatus", "I");
            for (String key : new String[]{"clsDefId", "clsDefName", "clsInsId", "clsInsName"}) {
                changes.addProperty("audition" + Character.toUpperCase(key.charAt(0)) + key.substring(1), Json.str(body, key));
            }
            changes.addProperty("gmtModified", Json.now());
            clues.update(Json.lng(clue, "id", 0), changes);
            reply.addProperty("code", 0);
            reply.addProperty("message", "success");
            return Router.Raw.json(reply);
        });

        // -> [StaffResp] of the staff having that role (?hir=P: the same list)
        router.get("api/edu/v1/staff/role/{role}", req -> {
            me(req, staff);
            String role = req.var("role");
            JsonArray list = new JsonArray();
            for (JsonObject row : staff.where(r -> hasRole(r, role))) {
                list.add(Json.without(row, "passwd", "account", "roles"));
            }
            return list;
        });

        router.get("api/edu/v1/type/classType", req -> store.table("classTypes").all());

        router.get("api/edu/v1/type/classLevel", req -> store.table("classLevels").all());

        // ClassTypeReq {type} (a class type id) or {} -> the class definitions
        router.post("api/edu/v1/class/def/list", req -> {
            String type = Json.str(req.body(), "type");
            return store.table("classDefs").where(d -> type.isEmpty() || Json.str(d, "type").equals(type));
        });

        // ClassTimeReq {defId} -> the class's lessons still to come: ClassTimeResp {id, name, startAt, endAt} and the
        // LessonResp fields (insName, sortNo) that the leave screen's lesson picker reads
        router.post("api/edu/v1/class/ins/list/notFinish",
                req -> ParentArea.unfinishedLessons(store, Json.lng(req.body(), "defId", 0), null));
    }

    /** The form fields the body holds; a blank level (a numeric id) is no level. */
    private static JsonObject form(JsonObject body) {
        JsonObject fields = new JsonObject();
        for (String key : FORM_FIELDS) {
            if (body.has(key)) {
                boolean blankLevel = "level".equals(key) && Json.str(body, key).trim().isEmpty();
                fields.add(key, blankLevel ? JsonNull.INSTANCE : body.get(key));
            }
        }
        return fields;
    }

    /** Adds the rows of each array of the area's seed file to the table of that name. */
    static void loadSeed(Store store, String resource, String file) {
        try (InputStream in = open(resource, file)) {
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                if (e.getValue().isJsonArray()) {
                    for (JsonElement row : e.getValue().getAsJsonArray()) {
                        store.table(e.getKey()).insert(row.getAsJsonObject());
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + resource, e);
        }
    }

    private static InputStream open(String resource, String file) throws IOException {
        InputStream in = ClueArea.class.getResourceAsStream(resource);
        return in != null ? in : new FileInputStream(new File(file));
    }

    /** The logged-in staff member's row. */
    static JsonObject me(Req req, Store.Table staff) {
        Session s = req.session();
        JsonObject row = s.isStaff() ? staff.get(s.rowId) : null;
        if (row == null) {
            throw ApiError.failed("仅员工可操作");
        }
        return row;
    }

    static boolean hasRole(JsonObject staff, String role) {
        if (staff.has("roles") && staff.get("roles").isJsonArray()) {
            for (JsonElement r : staff.getAsJsonArray("roles")) {
                if (r.getAsString().equals(role)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static JsonObject clue(Store.Table clues, String id) {
        JsonObject clue = null;
        try {
            clue = clues.get((long) Double.parseDouble(id.trim()));
        } catch (NumberFormatException e) {
            // no such clue
        }
        if (clue == null) {
            throw ApiError.failed("线索不存在");
        }
        return clue;
    }

    /** The advisor named by {advisorId} (a staffCustId) among the staff. */
    private static JsonObject advisor(Store.Table staff, JsonObject body) {
        JsonObject advisor = staff.findBy("staffCustId", Json.str(body, "advisorId"));
        if (advisor == null) {
            throw ApiError.failed("请选择顾问");
        }
        return advisor;
    }

    private static long assign(Store.Table clues, JsonObject clue, JsonObject advisor) {
        JsonObject changes = new JsonObject();
        setAdvisor(changes, advisor);
        changes.addProperty("gmtModified", Json.now());
        clues.update(Json.lng(clue, "id", 0), changes);
        return Json.lng(clue, "id", 0);
    }

    private static void setAdvisor(JsonObject clue, JsonObject advisor) {
        clue.addProperty("advisorId", advisor == null ? "" : Json.str(advisor, "staffCustId"));
        clue.addProperty("advisorName", advisor == null ? "" : Json.str(advisor, "name"));
    }

    private static boolean ofType(JsonObject clue, String type, JsonObject me) {
        boolean invalid = "INVALID".equals(Json.str(clue, "clueState"));
        boolean owned = !Json.str(clue, "advisorId").isEmpty();
        switch (type) {
            case "invalid":
                return invalid;
            case "available":
                return !invalid && !owned;
            case "allocated":
                return !invalid && owned;
            case "my":
                return !invalid && Json.str(clue, "advisorId").equals(Json.str(me, "staffCustId"));
            default:
                return !invalid;
        }
    }

    /** The list filters: exact flags, date ranges (…StartAt/…EndAt) and the full-text search. */
    private static boolean matches(JsonObject clue, JsonObject param) {
        String[][] exact = {{"gender", "gender"}, {"visited", "visited"}, {"signed", "signed"}, {"buyed", "buyed"},
                {"clueState", "clueState"}, {"status", "auditionStatus"}};
        for (String[] f : exact) {
            String want = Json.str(param, f[0]);
            if (!want.isEmpty() && !want.equals(Json.str(clue, f[1]))) {
                return false;
            }
        }
        String[][] ranges = {{"visited", "visitedAt"}, {"create", "gmtCreated"}, {"birth", "birth"}};
        for (String[] r : ranges) {
            String start = Json.str(param, r[0] + "StartAt");
            String end = Json.str(param, r[0] + "EndAt");
            String at = Json.str(clue, r[1]);
            if ((!start.isEmpty() || !end.isEmpty()) && at.isEmpty()) {
                return false;
            }
            if (!start.isEmpty() && at.compareTo(start) < 0 || !end.isEmpty() && at.compareTo(end) > 0) {
                return false;
            }
        }
        String text = Json.str(param, "fullTextSearch").trim();
        return text.isEmpty() || Json.str(clue, "name").contains(text) || Json.str(clue, "phone").contains(text);
    }

    /** The clue as ClueResp: with its latest follow record and the operations it allows now. */
    private static JsonObject view(JsonObject clue, Store.Table traces, boolean withLastTrace) {
        JsonObject resp = clue.deepCopy();
        if (withLastTrace) {
            JsonObject last = null;
            for (JsonObject t : traces.where(t -> Json.lng(t, "clueId", 0) == Json.lng(clue, "id", 0))) {
                last = t;
            }
            if (last != null) {
                resp.add("lastTrace", last);
            }
        }
        JsonArray opers = new JsonArray();
        addOper(opers, "编辑", "edit");
        if ("N".equals(Json.str(clue, "auditionStatus"))) {
            addOper(opers, "邀约试听", "invite");
        }
        if (!Json.str(clue, "advisorId").isEmpty()) {
            addOper(opers, "释放", "release");
        }
        addOper(opers, "分配", "assign");
        addOper(opers, "删除", "delete");
        addOper(opers, "新增跟进", "addtrace");
        addOper(opers, "到访问卷", "visitedsurvey");
        resp.add("opers", opers);
        return resp;
    }

    private static void addOper(JsonArray opers, String name, String code) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("code", code);
        opers.add(o);
    }
}
