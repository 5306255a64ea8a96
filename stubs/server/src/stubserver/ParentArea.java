// Stand-in for the school's API server (stubs/server): the parent side (app packages parent, growth,
// course, course_api): home banners, course channels and articles, the parent's students and the
// current one, lesson hours, finished lessons, growth records, and leave requests.
// Tables, seeded from stubserver/parent.json: "tabs" (the parent app's TabResp rows, application
// "2", served by TeacherArea), "banners", "courseChannels" (channel rows; children by pid),
// "courseArticles" (CourseVideoResp rows by channelCode), "classStudents" (which student joined
// which class of "classDefs", with the class teacher), "balanceRules" (lesson-hour rules per
// student), "lessonRecords" (finished lessons per student), "messages" (the students' rows).
// Growth records are read from what the screens write: a student's homework handed in (type W,
// MomentArea's "circleWorks") and lesson performances (type P, ClazzArea's "performances").
// Leave requests are rows of "approvals" (the staff approvals table) started by the student.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class ParentArea implements Area {

    public static final String SEED_RESOURCE = "/stubserver/parent.json";
    public static final String SEED_FILE = "stubs/server/data/stubserver/parent.json";

    public static final String HOLIDAY = "StudentHoliday";
    public static final String FREEZE = "FreezeIns";

    @Override
    public void register(Router router, Store store) {
        seed(store);
        Store.Table students = store.table("students");
        Store.Table staff = store.table("staff");
        Store.Table banners = store.table("banners");
        Store.Table channels = store.table("courseChannels");
        Store.Table articles = store.table("courseArticles");
        Store.Table members = store.table("classStudents");
        Store.Table rules = store.table("balanceRules");
        Store.Table records = store.table("lessonRecords");
        Store.Table approvals = store.table("approvals");

        // {} -> [BannerResp] shown on the home page, by rank
        router.post("api/edu/v1/article/public/app_index_banner", req -> {
            req.session();
            List<JsonObject> shown = banners.where(b -> "Y".equals(Json.str(b, "status")));
            shown.sort(Comparator.comparingLong(b -> Json.lng(b, "rank", 0)));
            return shown;
        });

        // ?article=Y&sub=Y -> [CourseResp] children of the channel, by rank
        router.get("api/edu/v1/channel/children/APP_TAB_COURSE", req -> children(req, channels, "APP_TAB_COURSE"));
        router.get("api/edu/v1/channel/children/APP_COURSE_RECOMMAND", req -> children(req, channels, "APP_COURSE_RECOMMAND"));

        // ?lastId=&pageSize= -> [CourseVideoResp] of the course's channel, newest first
        router.get("api/edu/v1/article/{courseCode}", req -> {
            req.session();
            String code = req.var("courseCode");
            long lastId = req.query("lastId").isEmpty() ? Long.MAX_VALUE : Long.parseLong(req.query("lastId"));
            int pageSize = req.query("pageSize").isEmpty() ? 20 : Integer.parseInt(req.query("pageSize"));
            List<JsonObject> found = articles.where(a -> Json.str(a, "channelCode").equals(code)
                    && "Y".equals(Json.str(a, "status")));
            return Paging.cursor(found, lastId, pageSize);
        });

        // -> [StuResp]: the students of the logged-in parent (same phone)
        router.get("api/edu/v1/student/my", req -> {
            JsonObject me = me(req, students);
            return students.where(s -> Json.str(s, "phone").equals(Json.str(me, "phone")));
        });

        // {} -> bare {code}: the parent's other student becomes the current one (a new session)
        router.post("api/edu/v1/switch/{stuId}", req -> {
            JsonObject me = me(req, students);
            JsonObject other = students.get(Json.lng(idOnly(req.var("stuId")), "id", 0));
            if (other == null || !Json.str(other, "phone").equals(Json.str(me, "phone"))) {
                return bareCode(-1, "该学员不属于当前账号");
            }
            req.startSession(Session.STUDENT, Json.lng(other, "id", 0));
            return bareCode(0, "success");
        });

        // -> AvailableLessonResp {total, finished, give, available}: sums of the student's rules
        router.get("api/edu/v1/class/balance/my", req -> {
            long id = Json.lng(me(req, students), "id", 0);
            double total = 0, finished = 0, give = 0, available = 0;
            for (JsonObject r : rules.where(r -> Json.lng(r, "studentId", 0) == id)) {
                total += num(r, "total");
                finished += num(r, "finished");
                give += num(r, "give");
                available += num(r, "avaiable");
            }
            JsonObject resp = new JsonObject();
            resp.addProperty("total", total);
            resp.addProperty("finished", finished);
            resp.addProperty("give", give);
            resp.addProperty("available", available);
            return resp;
        });

        // -> [MyLessonHourRecord {ruleName, total, avaiable, give, finished, ruleRemark}]
        router.get("api/edu/v1/class/balance/my/rule/detail", req -> {
            long id = Json.lng(me(req, students), "id", 0);
            return rules.where(r -> Json.lng(r, "studentId", 0) == id);
        });

        // {} -> [LessonConsumeRecord]: the student's finished lessons, newest first
        router.post("api/edu/v1/class/ins/student/page/list/my/finish", req -> {
            long id = Json.lng(me(req, students), "id", 0);
            List<JsonObject> mine = records.where(r -> Json.lng(r, "studentId", 0) == id);
            mine.sort((a, b) -> Json.str(b, "finishAt").compareTo(Json.str(a, "finishAt")));
            return mine;
        });

        // {lastId, pageSize} -> [GrowthRecordResp] of the logged-in student, newest first
        router.post("api/edu/v1/circle/student/up",
                req -> Paging.after(growth(store, me(req, students), true), req.body()));

        // {lastId, pageSize} -> [GrowthRecordResp] of the given student (staff viewing a learner)
        router.post("api/edu/v1/circle/student/up/{stuId}", req -> {
            Session session = req.session();
            JsonObject student = students.get(Json.lng(idOnly(req.var("stuId")), "id", 0));
            return Paging.after(student == null ? new ArrayList<>()
                    : growth(store, student, session.isStudent() && session.rowId == Json.lng(student, "id", 0)), req.body());
        });

        // -> [LessonResp]: lessons still to come of a class the student joined
        router.get("api/edu/v1/class/ins/student/my/notFinished/{defId}", req -> {
            JsonObject me = me(req, students);
            long defId = Json.lng(idOnly(req.var("defId")), "id", 0);
            if (membership(members, me, defId) == null) {
                throw ApiError.failed("未报名该班级");
            }
            return unfinishedLessons(store, defId, me);
        });

        // {lastId, pageSize} -> [StuVacationResp]: the leave and freeze requests the student started
        router.post("api/edu/v1/wf/proc/hist/my", req -> {
            JsonObject me = me(req, students);
            List<JsonObject> mine = new ArrayList<>();
            synchronized (approvals) {
                for (JsonObject a : approvals.where(a -> Json.str(a, "startUserId").equals(Json.str(me, "id")))) {
                    mine.add(vacation(a));
                }
            }
            return Paging.cursor(mine, req.body());
        });

        // {procInstId} -> true: the student revokes a request still waiting for approval
        router.post("api/edu/v1/wf/proc/inst/cancel", req -> {
            JsonObject me = me(req, students);
            JsonObject row = approvals.findBy("procInstId", Json.str(req.body(), "procInstId"));
            if (row == null || !Json.str(row, "startUserId").equals(Json.str(me, "id"))) {
                throw ApiError.failed("未找到该申请");
            }
            synchronized (approvals) {
                if (!"N".equals(Json.str(row, "status"))) {
                    throw ApiError.failed("该申请已处理，不能撤销");
                }
                row.addProperty("status", "R");
                JsonObject task = new JsonObject();
                task.addProperty("taskId", approvals.nextValue("taskId", 6001));
                task.addProperty("taskName", "撤销申请");
                task.addProperty("operAt", Json.now());
                task.addProperty("taskStatus", "R");
                task.addProperty("operBy", Json.str(me, "name"));
                row.getAsJsonArray("tasks").add(task);
            }
            return true;
        });

        // {procDefKey, subject, variables} -> procInstId: a leave (StudentHoliday) or freeze
        // (FreezeIns) request, waiting for the class teacher or the school's admin
        router.post("api/edu/v1/wf/proc/inst/start", req -> {
            JsonObject me = me(req, students);
            JsonObject body = req.body();
            String key = Json.str(body, "procDefKey");
            JsonObject vars = body.has("variables") && body.get("variables").isJsonObject()
                    ? body.getAsJsonObject("variables") : new JsonObject();
            String reason = Json.str(vars, "reason").trim();
            if (reason.isEmpty()) {
                throw ApiError.failed("请填写原因");
            }
            JsonObject variables = new JsonObject();
            variables.addProperty("reason", reason);
            JsonArray keyVariable = new JsonArray();
            String actorId;
            String procName;
            if (HOLIDAY.equals(key)) {
                String makeup = Json.str(vars, "MakeUpType");
                String holiday = Json.str(vars, "HolidayType");
                if (!"S".equals(makeup) && !"B".equals(makeup)) {
                    throw ApiError.failed("不支持的补课方式: " + makeup);
                }
                if (!"T".equals(holiday) && !"H".equals(holiday)) {
                    throw ApiError.failed("不支持的请假类型: " + holiday);
                }
                JsonObject source = ins(store, vars, "source");
                JsonObject member = source == null ? null : membership(members, me, Json.lng(source, "defId", 0));
                if (member == null || "Y".equals(Json.str(source, "finished"))) {
                    throw ApiError.failed("请选择已报名班级中未上的课节");
                }
                keyVariable.add(pair("请假类型", "H".equals(holiday) ? "节假日请假" : "临时请假"));
                keyVariable.add(pair("请假课节", lessonText(store, source)));
                variables.add("source", insInfo(store, source));
                if ("S".equals(makeup)) {
                    JsonObject dest = ins(store, vars, "dest");
                    if (dest == null || "Y".equals(Json.str(dest, "finished"))) {
                        throw ApiError.failed("请选择补课课节");
                    }
                    keyVariable.add(pair("补课课节", lessonText(store, dest)));
                    variables.add("dest", insInfo(store, dest));
                } else {
                    keyVariable.add(pair("补课方式", "一对一补课"));
                }
                variables.addProperty("holidayType", holiday);
                variables.addProperty("makeupType", makeup);
                actorId = Json.str(member, "teacherStaffCustId");
                procName = "请假申请";
            } else if (FREEZE.equals(key)) {
                JsonObject admin = null;
                for (JsonObject s : staff.all()) {
                    if (admin == null && Json.str(s, "orgCusId").equals(Json.str(me, "orgCustId"))
                            && s.has("roles") && s.getAsJsonArray("roles").contains(new JsonPrimitive("ADMIN"))) {
                        admin = s;
                    }
                }
                if (admin == null) {
                    throw ApiError.failed("校区暂无管理员");
                }
                actorId = Json.str(admin, "staffCustId");
                procName = "冻结课时申请";
            } else {
                throw ApiError.failed("不支持的流程: " + key);
            }
            keyVariable.add(pair(FREEZE.equals(key) ? "冻结原因" : "请假原因", reason));
            JsonObject actor = staff.findBy("staffCustId", actorId);
            String now = Json.now();
            JsonObject row = new JsonObject();
            synchronized (approvals) {
                long procInstId = approvals.nextValue("procInstId", 5001);
                long taskId = approvals.nextValue("taskId", 6001);
                row.addProperty("taskId", taskId + 1);
                row.addProperty("procInstId", procInstId);
                row.addProperty("procCode", key);
                row.addProperty("actorId", actorId);
                row.addProperty("actorName", Json.str(actor, "name"));
                row.addProperty("status", "N");
                row.addProperty("type", FREEZE.equals(key) ? "FREEZE" : "LEAVE");
                row.addProperty("startUserId", Json.str(me, "id"));
                row.addProperty("startUserName", Json.str(me, "name"));
                row.addProperty("startCustName", Json.str(me, "name"));
                row.addProperty("gmtCreated", now);
                row.addProperty("taskName", FREEZE.equals(key) ? "校区审批" : "班主任审批");
                row.addProperty("procName", procName);
                row.addProperty("subject", Json.str(body, "subject"));
                row.add("keyVariable", keyVariable);
                row.add("variables", variables);
                JsonArray tasks = new JsonArray();
                tasks.add(task(taskId, "发起申请", now, "A", Json.str(me, "name"), null));
                tasks.add(task(taskId + 1, Json.str(row, "taskName"), "", "N", "", Json.str(actor, "name")));
                row.add("tasks", tasks);
                approvals.insert(row);
                return procInstId;
            }
        });
    }

    // ---- helpers

    /** The logged-in student's row. */
    private static JsonObject me(Req req, Store.Table students) {
        Session s = req.session();
        JsonObject row = s.isStudent() ? students.get(s.rowId) : null;
        if (row == null) {
            throw ApiError.failed("当前账号不是学员");
        }
        return row;
    }

    /** A path id as {id} (0 when not a number). */
    private static JsonObject idOnly(String id) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id.matches("\\d+") ? id : "0");
        return o;
    }

    private static Router.Raw bareCode(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return Router.Raw.json(o);
    }

    private static double num(JsonObject o, String key) {
        String s = Json.str(o, key).trim();
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    private static List<JsonObject> children(Req req, Store.Table channels, String code) {
        req.session();
        JsonObject parent = channels.findBy("code", code);
        List<JsonObject> found = parent == null ? new ArrayList<>()
                : channels.where(c -> Json.lng(c, "pid", 0) == Json.lng(parent, "id", -1));
        found.sort(Comparator.comparingLong(c -> Json.lng(c, "rank", 0)));
        return found;
    }

    private static List<JsonObject> joined(Store.Table members, JsonObject me) {
        return members.where(m -> Json.lng(m, "studentId", 0) == Json.lng(me, "id", -1));
    }

    private static JsonObject membership(Store.Table members, JsonObject me, long defId) {
        for (JsonObject m : joined(members, me)) {
            if (Json.lng(m, "defId", 0) == defId) {
                return m;
            }
        }
        return null;
    }

    /** LessonResp rows of the class's lessons still to come, for the student me (null: none). */
    static JsonArray unfinishedLessons(Store store, long defId, JsonObject me) {
        JsonObject def = store.table("classDefs").get(defId);
        List<JsonObject> all = ClazzArea.lessonsOf(store.table("classIns"), String.valueOf(defId));
        JsonArray result = new JsonArray();
        for (JsonObject ins : all) {
            if (!"Y".equals(Json.str(ins, "finished"))) {
                result.add(lesson(ins, def, me, all));
            }
        }
        return result;
    }

    /** LessonResp of a lesson (and ClassTimeResp's name); sortNo is its place in the class's time order. */
    private static JsonObject lesson(JsonObject ins, JsonObject def, JsonObject me, List<JsonObject> all) {
        JsonObject l = new JsonObject();
        l.addProperty("id", Json.str(ins, "id"));
        l.addProperty("insId", Json.lng(ins, "id", 0));
        l.addProperty("insName", Json.str(ins, "name"));
        l.addProperty("name", Json.str(ins, "name"));
        l.addProperty("sortNo", all.indexOf(ins) + 1);
        l.addProperty("defId", Json.lng(ins, "defId", 0));
        l.addProperty("defName", Json.str(def, "name"));
        l.addProperty("classTypeName", Json.str(def, "typeName"));
        l.addProperty("startAt", Json.str(ins, "startAt"));
        l.addProperty("endAt", Json.str(ins, "endAt"));
        l.addProperty("studentId", Json.lng(me, "id", 0));
        l.addProperty("studentName", Json.str(me, "name"));
        return l;
    }

    /** The lesson named by variables[key].clsInsId, or null. */
    private static JsonObject ins(Store store, JsonObject vars, String key) {
        if (!vars.has(key) || !vars.get(key).isJsonObject()) {
            return null;
        }
        return store.table("classIns").get(Json.lng(vars.getAsJsonObject(key), "clsInsId", 0));
    }

    private static String lessonText(Store store, JsonObject ins) {
        JsonObject def = store.table("classDefs").get(Json.lng(ins, "defId", 0));
        return Json.str(def, "name") + " " + Json.str(ins, "name");
    }

    /** The lesson as the approval detail reads it {clsDefName, sortNo, startAt, endAt}. */
    private static JsonObject insInfo(Store store, JsonObject ins) {
        JsonObject def = store.table("classDefs").get(Json.lng(ins, "defId", 0));
        JsonObject o = new JsonObject();
        o.addProperty("clsInsId", Json.lng(ins, "id", 0));
        o.addProperty("clsDefId", Json.lng(ins, "defId", 0));
        o.addProperty("clsDefName", Json.str(def, "name"));
        o.addProperty("sortNo", ClazzArea.lessonsOf(store.table("classIns"), Json.str(ins, "defId")).indexOf(ins) + 1);
        o.addProperty("insName", Json.str(ins, "name"));
        o.addProperty("startAt", Json.str(ins, "startAt"));
        o.addProperty("endAt", Json.str(ins, "endAt"));
        return o;
    }

    private static JsonObject pair(String name, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("value", value);
        return o;
    }

    private static JsonObject task(long id, String name, String at, String status, String by, String assignee) {
        JsonObject t = new JsonObject();
        t.addProperty("taskId", id);
        t.addProperty("taskName", name);
        t.addProperty("operAt", at);
        t.addProperty("taskStatus", status);
        t.addProperty("operBy", by);
        if (assignee != null) {
            JsonArray my = new JsonArray();
            JsonObject a = new JsonObject();
            a.addProperty("assigneeName", assignee);
            my.add(a);
            t.add("myTasks", my);
        }
        return t;
    }

    /** StuVacationResp of an approval row: id is the process instance; state N waiting, F done, R revoked. */
    private static JsonObject vacation(JsonObject a) {
        String status = Json.str(a, "status");
        JsonObject v = new JsonObject();
        v.addProperty("id", Json.lng(a, "procInstId", 0));
        v.addProperty("procCode", Json.str(a, "procCode"));
        v.addProperty("procName", Json.str(a, "procName"));
        v.addProperty("state", "N".equals(status) ? "N" : "R".equals(status) ? "R" : "F");
        v.addProperty("subject", Json.str(a, "subject"));
        v.addProperty("startTime", Json.str(a, "gmtCreated"));
        v.add("keyVariable", a.has("keyVariable") ? a.get("keyVariable").deepCopy() : new JsonArray());
        return v;
    }

    // ---- seed

    private static void seed(Store store) {
        try (InputStream in = open()) {
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                if (e.getValue().isJsonArray()) {
                    for (JsonElement row : e.getValue().getAsJsonArray()) {
                        store.table(e.getKey()).insert(row.getAsJsonObject());
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + SEED_RESOURCE, e);
        }
    }

    private static InputStream open() throws IOException {
        InputStream in = ParentArea.class.getResourceAsStream(SEED_RESOURCE);
        return in != null ? in : new FileInputStream(new File(SEED_FILE));
    }

    /**
     * The student's growth records, newest first: the homework handed in (type W, with the teacher
     * who set it) and the lesson performances written for the student (type P). A record's time is
     * when the homework was handed in or the performance first written.
     */
    private static List<JsonObject> growth(Store store, JsonObject student, boolean my) {
        long id = Json.lng(student, "id", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject w : store.table("circleWorks").where(w -> Json.lng(w, "studentId", 0) == id
                && !Json.str(w, "content").isEmpty())) {
            String creator = Json.str(store.table("circlePosts").get(Json.lng(w, "defCircleId", 0)), "creator");
            rows.add(record(store, student, "W", w, Json.str(w, "finishedAt"), creator, my));
        }
        for (JsonObject p : store.table("performances").where(p -> Json.lng(p, "studentId", 0) == id)) {
            rows.add(record(store, student, "P", p, Json.str(p, "gmtCreated"), Json.str(p, "creator"), my));
        }
        rows.sort(Comparator.comparing((JsonObject r) -> Json.str(r, "gmtCreated"))
                .thenComparingLong(r -> Json.lng(r, "id", 0)).reversed());
        return rows;
    }

    /** GrowthRecordResp of a work or a performance row. */
    private static JsonObject record(Store store, JsonObject student, String type, JsonObject row, String at,
                                     String creator, boolean my) {
        JsonObject r = new JsonObject();
        r.addProperty("id", Json.lng(row, "id", 0));
        r.addProperty("type", type);
        r.addProperty("studentId", Json.lng(student, "id", 0));
        r.addProperty("studentName", Json.str(student, "name"));
        r.addProperty("clsDefName", Json.str(store.table("classDefs").get(Json.lng(row, "clsDefId", 0)), "name"));
        r.addProperty("clsInsId", Json.lng(row, "clsInsId", 0));
        r.addProperty("creator", creator);
        r.addProperty("gmtCreated", at);
        r.addProperty("gmtModified", Json.str(row, "gmtModified"));
        r.addProperty("finishedAt", "W".equals(type) ? at : "");
        r.addProperty("status", "F");
        r.addProperty("content", Json.str(row, "content"));
        if (row.has("extra")) {
            r.add("extra", row.get("extra").deepCopy());
        }
        r.addProperty("my", my);
        return r;
    }
}
