// Stand-in for the school's API server (stubs/server): the staff side (app packages teacher,
// teacher.approve, setting, schedule): the home tab structure, messages, sales and clue
// statistics, approvals, lesson schedules and profile edits.
// Tables, seeded from stubserver/teacher.json: "tabs" (TabResp rows of the staff app; rows with
// "application": "2" are the parent app's; a child with "roles" is shown only to users holding
// one), "messages" (per staffCustId; readAt blank = unread),
// "traces" (clue trace records: kind clue|invite|sign, per staffCustId and orgCustId), "orders"
// (order items per bdStaffCustId and orgCustId), "enums" (rows of OrderTypeEnum and TaskStatusEnum,
// served by EnumArea), "approvals"
// (ApproveResp rows with the actor's staffCustId as actorId, their variables and task timeline),
// "lessons" (LessonResp rows with teacherStaffCustId and orgCustId; their learners and attendance
// counts are ClazzArea's "lessonStudents" of the lesson of the same id), "pushBindings".
// Seed strings "${d}", "${d+N}", "${d-N}" become the date N days from today, "${m-1}" the first
// day of last month.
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
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TeacherArea implements Area {

    public static final String SEED_RESOURCE = "/stubserver/teacher.json";
    public static final String SEED_FILE = "stubs/server/data/stubserver/teacher.json";

    /** Task status codes of TaskStatusEnum. */
    public static final String PENDING = "N";
    public static final String APPROVED = "A";
    public static final String REJECTED = "F";

    private static final Pattern DATE_VAR = Pattern.compile("\\$\\{(d|m)([+-]\\d+)?}");

    @Override
    public void register(Router router, Store store) {
        seed(store);
        Store.Table staff = store.table("staff");
        Store.Table students = store.table("students");
        Store.Table tabs = store.table("tabs");
        Store.Table messages = store.table("messages");
        Store.Table traces = store.table("traces");
        Store.Table orders = store.table("orders");
        Store.Table approvals = store.table("approvals");
        Store.Table lessons = store.table("lessons");
        Store.Table bindings = store.table("pushBindings");

        // ?application= (none: the staff app, 2: the parent app) -> [TabResp] of that app, with the
        // entries the user's roles may see
        router.get("api/edu/v1/fun/my/app-yinianji", req -> {
            Session s = req.session();
            JsonArray roles = new JsonArray();
            if (s.isStudent()) {
                roles.add(UserArea.STUDENT_ROLE);
            } else if (staff.get(s.rowId) != null && staff.get(s.rowId).has("roles")) {
                roles = staff.get(s.rowId).getAsJsonArray("roles");
            }
            String application = req.query("application");
            JsonArray result = new JsonArray();
            for (JsonObject tab : tabs.where(t -> Json.str(t, "application").equals(application))) {
                JsonObject copy = tab.deepCopy();
                JsonArray children = new JsonArray();
                if (tab.has("children")) {
                    for (JsonElement child : tab.getAsJsonArray("children")) {
                        if (allowed(child.getAsJsonObject(), roles)) {
                            children.add(child);
                        }
                    }
                }
                copy.add("children", children);
                result.add(copy);
            }
            return result;
        });

        // BindReq {deviceId} -> String
        router.post("api/edu/v1/message/push/rel/binding", req -> {
            JsonObject me = me(req, staff);
            String deviceId = Json.str(req.body(), "deviceId").trim();
            if (deviceId.isEmpty()) {
                throw ApiError.failed("设备号为空");
            }
            JsonObject row = new JsonObject();
            row.addProperty("staffCustId", staffCustId(me));
            row.addProperty("deviceId", deviceId);
            bindings.insert(row);
            return new JsonPrimitive(deviceId);
        });

        // MessageListReq {pageSize, lastId, param?:{status:"S"}} -> [MessageListResp]
        router.post("api/edu/v1/message/page/list", req -> {
            long custId = staffCustId(me(req, staff));
            JsonObject body = req.body();
            boolean unreadOnly = body.has("param") && body.get("param").isJsonObject()
                    && "S".equals(Json.str(body.getAsJsonObject("param"), "status"));
            List<JsonObject> mine = messages.where(m -> Json.lng(m, "staffCustId", 0) == custId
                    && (!unreadOnly || isUnread(m)));
            return array(Paging.cursor(mine, body));
        });

        // -> String: the number of unread messages
        router.get("api/edu/v1/message/unread", req -> {
            Session s = req.session();
            if (s.isStudent()) {
                return new JsonPrimitive(String.valueOf(
                        messages.where(m -> Json.lng(m, "studentId", 0) == s.rowId && isUnread(m)).size()));
            }
            long custId = staffCustId(me(req, staff));
            int count = messages.where(m -> Json.lng(m, "staffCustId", 0) == custId && isUnread(m)).size();
            return new JsonPrimitive(String.valueOf(count));
        });

        router.put("api/edu/v1/message/read/{id}", req -> {
            long custId = staffCustId(me(req, staff));
            JsonObject msg = messages.get(idOf(req.var("id")));
            if (msg == null || Json.lng(msg, "staffCustId", 0) != custId) {
                throw ApiError.failed("消息不存在");
            }
            markRead(messages, msg);
            return true;
        });

        // body [id, ...] -> Long: how many were unread and are now read
        router.put("api/edu/v1/message/batch/read", req -> {
            long custId = staffCustId(me(req, staff));
            long count = 0;
            JsonElement ids = req.bodyJson();
            if (ids.isJsonArray()) {
                for (JsonElement id : ids.getAsJsonArray()) {
                    JsonObject msg = messages.get(id.getAsLong());
                    if (msg != null && Json.lng(msg, "staffCustId", 0) == custId && isUnread(msg)) {
                        markRead(messages, msg);
                        count++;
                    }
                }
            }
            return new JsonPrimitive(count);
        });

        // ?now=yyyy-MM-dd -> SalePriceResp {today, month}: paid orders of the day and the month
        router.get("api/edu/v1/statistic/sale/{type}", req -> {
            JsonObject me = me(req, staff);
            boolean org = "org".equals(req.var("type"));
            LocalDate now = date(req.query("now"));
            List<JsonObject> mine = orders.where(o -> inScope(o, me, org, "bdStaffCustId") && !"R".equals(Json.str(o, "status")));
            JsonObject resp = new JsonObject();
            resp.add("today", new JsonPrimitive(sum(mine, o -> day(o, "orderAt").equals(now))));
            resp.add("month", new JsonPrimitive(sum(mine, o -> sameMonth(day(o, "orderAt"), now))));
            return resp;
        });

        // {start, end, orderType, statusSet?} -> SaleTotalResp {total, refund}
        router.post("api/edu/v1/statistic/sale/info", req -> {
            JsonObject me = me(req, staff);
            List<JsonObject> found = orders.where(orderFilter(me, req.query("my"), req.body()));
            JsonObject resp = new JsonObject();
            resp.add("total", new JsonPrimitive(sum(found, o -> true)));
            resp.add("refund", new JsonPrimitive(sum(found, o -> "R".equals(Json.str(o, "status"))
                    || "R".equals(Json.str(o, "orderType"))).abs()));
            return resp;
        });

        // PagedReq {param, pageSize, currentPage} -> PagedResp<SaleListResp>, newest first
        router.post("api/edu/v1/class/order/item/page/turning", req -> {
            JsonObject me = me(req, staff);
            JsonObject body = req.body();
            JsonObject param = body.has("param") && body.get("param").isJsonObject() ? body.getAsJsonObject("param") : new JsonObject();
            List<JsonObject> found = orders.where(orderFilter(me, req.query("my"), param));
            Collections.reverse(found);
            return Paging.paged(found, body);
        });

        // ?clue=Y&org=Y|N&now=<month end>&type=, body {currentPage} -> MonthStatisticsResp
        router.post("api/edu/v1/crm/clue/trace/stat/turning", req -> {
            JsonObject me = me(req, staff);
            boolean org = "Y".equals(req.query("org"));
            LocalDate now = date(req.query("now"));
            String kind = kindOf(req.query("type"));
            List<JsonObject> found = traces.where(t -> inScope(t, me, org, "staffCustId")
                    && kind.equals(Json.str(t, "kind")) && sameMonth(day(t, "operAt"), now));
            Collections.reverse(found);
            return Paging.paged(found, Json.integer(req.body(), "currentPage", 1), 20);
        });

        // ?now= body {} -> StatisticsResp: counts of the day, tomorrow, the month and last month
        router.post("api/edu/v1/crm/clue/trace/stat/{type}", req -> {
            JsonObject me = me(req, staff);
            boolean org = "org".equals(req.var("type"));
            LocalDate now = date(req.query("now"));
            LocalDate lastMonth = now.minusMonths(1);
            List<JsonObject> mine = traces.where(t -> inScope(t, me, org, "staffCustId"));
            JsonObject resp = new JsonObject();
            resp.addProperty("todayClue", count(mine, "clue", d -> d.equals(now)));
            resp.addProperty("monthAddClue", count(mine, "clue", d -> sameMonth(d, now)));
            resp.addProperty("preMonthAddClue", count(mine, "clue", d -> sameMonth(d, lastMonth)));
            resp.addProperty("todayInvite", count(mine, "invite", d -> d.equals(now)));
            resp.addProperty("tomorrowInvite", count(mine, "invite", d -> d.equals(now.plusDays(1))));
            resp.addProperty("currentMonthValidInvate", count(mine, "invite", d -> sameMonth(d, now)));
            resp.addProperty("prevMonthValidInvate", count(mine, "invite", d -> sameMonth(d, lastMonth)));
            resp.addProperty("todaySign", count(mine, "sign", d -> d.equals(now)));
            resp.addProperty("monthSign", count(mine, "sign", d -> sameMonth(d, now)));
            resp.addProperty("prevMonthSign", count(mine, "sign", d -> sameMonth(d, lastMonth)));
            return resp;
        });

        // /{my} ("my" or empty = the school) ?type=&clue=Y, body {lastId, pageSize} -> [StatisticsDataResp]
        Router.Handler traceList = req -> {
            JsonObject me = me(req, staff);
            boolean org = !"my".equals(req.var("my"));
            String type = req.query("type");
            String kind = kindOf(type);
            LocalDate today = LocalDate.now();
            Predicate<LocalDate> when;
            if (type.startsWith("today")) {
                when = d -> d.equals(today);
            } else if (type.startsWith("tomorrow")) {
                when = d -> d.equals(today.plusDays(1));
            } else {
                when = d -> sameMonth(d, today);
            }
            List<JsonObject> found = traces.where(t -> inScope(t, me, org, "staffCustId")
                    && kind.equals(Json.str(t, "kind")) && when.test(day(t, "operAt")));
            return array(Paging.cursor(found, req.body()));
        };
        router.post("api/edu/v1/crm/clue/trace/page/list/{my}", traceList);
        router.post("api/edu/v1/crm/clue/trace/page/list", traceList);

        // ApproveListReq {lastId, pageSize} -> [ApproveResp]: requests waiting for me
        router.post("api/edu/v1/wf/task/actor/page/list", req -> {
            long custId = staffCustId(me(req, staff));
            List<JsonObject> found = approvals.where(a -> Json.lng(a, "actorId", 0) == custId
                    && PENDING.equals(Json.str(a, "status")));
            return array(Paging.cursor(found, req.body()));
        });

        // -> [ApproveResp]: requests I have approved or rejected
        router.post("api/edu/v1/wf/actor/task/hist/my/done", req -> {
            long custId = staffCustId(me(req, staff));
            List<JsonObject> found = approvals.where(a -> Json.lng(a, "actorId", 0) == custId
                    && (APPROVED.equals(Json.str(a, "status")) || REJECTED.equals(Json.str(a, "status"))));
            return array(Paging.cursor(found, req.body()));
        });

        router.get("api/edu/v1/wf/proc/inst/detail/{procInstId}/{taskId}",
                req -> approveDetail(approvals, me(req, staff), req.var("procInstId")));
        router.get("api/edu/v1/wf/proc/inst/detail/{procInstId}",
                req -> approveDetail(approvals, me(req, staff), req.var("procInstId")));

        // -> LeanerResp {name, gender, phone}
        router.get("api/edu/v1/student/{sid}", req -> {
            me(req, staff);
            JsonObject student = students.get(idOf(req.var("sid")));
            if (student == null) {
                throw ApiError.failed("未找到该学员");
            }
            return student;
        });

        // OptReq {taskId, procInstId} -> bare {code}; approve or reject my pending task
        router.post("api/edu/v1/wf/task/{code}", req -> {
            JsonObject me = me(req, staff);
            String code = req.var("code");
            JsonObject body = req.body();
            JsonObject row = findApproval(approvals, Json.str(body, "procInstId"));
            if (row == null || Json.lng(row, "actorId", 0) != staffCustId(me)
                    || !PENDING.equals(Json.str(row, "status"))
                    || !Json.str(row, "taskId").equals(Json.str(body, "taskId"))) {
                return bareCode(-1, "该审批已处理或不存在");
            }
            String status;
            if ("approve".equals(code)) {
                status = APPROVED;
            } else if ("reject".equals(code)) {
                status = REJECTED;
            } else {
                return bareCode(-1, "不支持的操作: " + code);
            }
            synchronized (approvals) {
                row.addProperty("status", status);
                JsonArray tasks = row.getAsJsonArray("tasks");
                JsonObject task = tasks.get(tasks.size() - 1).getAsJsonObject();
                task.addProperty("taskStatus", status);
                task.addProperty("operBy", Json.str(me, "name"));
                task.addProperty("operAt", Json.now());
            }
            return bareCode(0, "success");
        });

        // {startAt, endAt} -> [LessonResp] of the teacher's own lessons, or the school's (the
        // student's own are answered by ClazzArea from the same "lessons" table)
        router.post("api/edu/v1/class/ins/teacher/my", req -> {
            long custId = staffCustId(me(req, staff));
            JsonObject body = req.body();
            return timetable(store, lessons.where(l -> Json.lng(l, "teacherStaffCustId", 0) == custId
                    && inRange(l, Json.str(body, "startAt"), Json.str(body, "endAt"))));
        });
        router.post("api/edu/v1/class/ins/school", req -> {
            String org = Json.str(me(req, staff), "orgCusId");
            JsonObject body = req.body();
            return timetable(store, lessons.where(l -> Json.str(l, "orgCustId").equals(org)
                    && inRange(l, Json.str(body, "startStartAt"), Json.str(body, "endEndAt"))));
        });

        // {avator, facePath} or {name} -> bare {code}
        router.post("api/edu/v1/employee/edit/my", req -> {
            JsonObject me = me(req, staff);
            JsonObject body = req.body();
            JsonObject changes = new JsonObject();
            if (body.has("facePath")) {
                changes.addProperty("facePath", Json.str(body, "facePath"));
            }
            if (body.has("name")) {
                String name = Json.str(body, "name").trim();
                if (name.isEmpty()) {
                    return bareCode(-1, "姓名不能为空");
                }
                changes.addProperty("name", name);
            }
            staff.update(Json.lng(me, "id", 0), changes);
            return bareCode(0, "success");
        });
        router.post("api/edu/v1/student/update/my", req -> {
            Session s = req.session();
            if (!s.isStudent()) {
                return bareCode(-1, "当前账号不是学员");
            }
            JsonObject body = req.body();
            JsonObject changes = new JsonObject();
            if (body.has("avator")) {
                changes.addProperty("avator", Json.str(body, "avator"));
            }
            if (body.has("name")) {
                changes.addProperty("name", Json.str(body, "name").trim());
            }
            students.update(s.rowId, changes);
            return bareCode(0, "success");
        });
    }

    // ---- seed

    private static void seed(Store store) {
        try (InputStream in = openSeed()) {
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                if (!e.getValue().isJsonArray()) {
                    continue;
                }
                Store.Table t = store.table(e.getKey());
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    JsonObject r = resolveDates(row).getAsJsonObject();
                    if (r.has("content") && r.get("content").isJsonObject()) {
                        r.addProperty("content", Json.GSON.toJson(r.get("content")));
                    }
                    t.insert(r);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the stub server's teacher seed", e);
        }
    }

    private static InputStream openSeed() throws IOException {
        InputStream in = TeacherArea.class.getResourceAsStream(SEED_RESOURCE);
        return in != null ? in : new FileInputStream(new File(SEED_FILE));
    }

    private static JsonElement resolveDates(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                o.add(entry.getKey(), resolveDates(entry.getValue()));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                a.add(resolveDates(item));
            }
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = DATE_VAR.matcher(e.getAsString());
            StringBuffer out = new StringBuffer();
            while (m.find()) {
                int n = m.group(2) == null ? 0 : Integer.parseInt(m.group(2));
                LocalDate d = "d".equals(m.group(1)) ? LocalDate.now().plusDays(n)
                        : LocalDate.now().withDayOfMonth(1).plusMonths(n);
                m.appendReplacement(out, d.toString());
            }
            m.appendTail(out);
            return new JsonPrimitive(out.toString());
        }
        return e;
    }

    // ---- helpers

    /** The logged-in staff row, or the not-logged-in error. */
    private static JsonObject me(Req req, Store.Table staff) {
        Session s = req.session();
        JsonObject row = s.isStaff() ? staff.get(s.rowId) : null;
        if (row == null) {
            throw ApiError.failed("当前账号不是员工");
        }
        return row;
    }

    private static long staffCustId(JsonObject staffRow) {
        return Json.lng(staffRow, "staffCustId", 0);
    }

    private static boolean allowed(JsonObject child, JsonArray mine) {
        if (!child.has("roles")) {
            return true;
        }
        for (JsonElement role : child.getAsJsonArray("roles")) {
            if (mine.contains(role)) {
                return true;
            }
        }
        return false;
    }

    /** The school's rows (same orgCustId) or my own (owner field = my staffCustId). */
    private static boolean inScope(JsonObject row, JsonObject me, boolean org, String ownerKey) {
        return org ? Json.str(row, "orgCustId").equals(Json.str(me, "orgCusId"))
                : Json.lng(row, ownerKey, 0) == staffCustId(me);
    }

    private static boolean isUnread(JsonObject msg) {
        return Json.str(msg, "readAt").trim().isEmpty();
    }

    private static void markRead(Store.Table messages, JsonObject msg) {
        JsonObject changes = new JsonObject();
        changes.addProperty("readAt", Json.now());
        changes.addProperty("status", "R");
        messages.update(Json.lng(msg, "id", 0), changes);
    }

    private static long idOf(String id) {
        try {
            return Long.parseLong(id.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Timetable rows with the attendance that the lesson screen records (ClazzArea's "lessonStudents"). */
    private static JsonArray timetable(Store store, List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject l = row.deepCopy();
            ClazzArea.addCounts(store, l, Json.lng(row, "id", 0));
            a.add(l);
        }
        return a;
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject row : rows) {
            a.add(row);
        }
        return a;
    }

    /** The date part of a "yyyy-MM-dd[ HH:mm:ss]" field; today when empty. */
    private static LocalDate day(JsonObject row, String key) {
        return date(Json.str(row, key));
    }

    private static LocalDate date(String text) {
        String t = text.trim();
        return t.length() < 10 ? LocalDate.now() : LocalDate.parse(t.substring(0, 10));
    }

    private static boolean sameMonth(LocalDate a, LocalDate b) {
        return a.getYear() == b.getYear() && a.getMonthValue() == b.getMonthValue();
    }

    private static BigDecimal sum(List<JsonObject> rows, Predicate<JsonObject> test) {
        BigDecimal total = BigDecimal.ZERO.setScale(2);
        for (JsonObject row : rows) {
            if (test.test(row)) {
                total = total.add(new BigDecimal(Json.str(row, "fact").isEmpty() ? "0" : Json.str(row, "fact")));
            }
        }
        return total.setScale(2);
    }

    private static int count(List<JsonObject> rows, String kind, Predicate<LocalDate> when) {
        int n = 0;
        for (JsonObject row : rows) {
            if (kind.equals(Json.str(row, "kind")) && when.test(day(row, "operAt"))) {
                n++;
            }
        }
        return n;
    }

    /** Statistics list types -> trace kinds. */
    private static String kindOf(String type) {
        if (type.endsWith("Clue")) {
            return "clue";
        }
        if (type.endsWith("Invite") || type.endsWith("Invate")) {
            return "invite";
        }
        return type.endsWith("Sign") ? "sign" : "";
    }

    /** Orders of the scope (my=Y mine, else the school) in [start, end] with the type and statuses. */
    private static Predicate<JsonObject> orderFilter(JsonObject me, String my, JsonObject param) {
        boolean org = !"Y".equals(my);
        String start = Json.str(param, "start");
        String end = Json.str(param, "end");
        String type = Json.str(param, "orderType");
        JsonArray statuses = param.has("statusSet") && param.get("statusSet").isJsonArray()
                ? param.getAsJsonArray("statusSet") : null;
        return o -> inScope(o, me, org, "bdStaffCustId")
                && (start.isEmpty() || Json.str(o, "orderAt").compareTo(start) >= 0)
                && (end.isEmpty() || Json.str(o, "orderAt").compareTo(end) <= 0)
                && (type.isEmpty() || type.equals(Json.str(o, "orderType")))
                && (statuses == null || statuses.contains(new JsonPrimitive(Json.str(o, "status"))));
    }

    private static JsonObject findApproval(Store.Table approvals, String procInstId) {
        return approvals.findBy("procInstId", procInstId);
    }

    /** ApproveDetailResp; the operators are offered only to the actor of a pending request. */
    private static JsonObject approveDetail(Store.Table approvals, JsonObject me, String procInstId) {
        JsonObject row = findApproval(approvals, procInstId);
        if (row == null) {
            throw ApiError.failed("未找到相关审批信息");
        }
        JsonObject detail = new JsonObject();
        synchronized (approvals) {
            detail.addProperty("procDefName", Json.str(row, "procName"));
            detail.addProperty("procInstId", Json.lng(row, "procInstId", 0));
            detail.addProperty("startUserId", Json.str(row, "startUserId"));
            detail.add("variables", row.has("variables") ? row.get("variables").deepCopy() : new JsonObject());
            detail.add("tasks", row.has("tasks") ? row.get("tasks").deepCopy() : new JsonArray());
        }
        JsonArray operators = new JsonArray();
        if (PENDING.equals(Json.str(row, "status")) && Json.lng(row, "actorId", 0) == staffCustId(me)) {
            operators.add(operator("驳回", "reject"));
            operators.add(operator("通过", "approve"));
        }
        detail.add("operators", operators);
        return detail;
    }

    private static JsonObject operator(String name, String code) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("code", code);
        return o;
    }

    private static Router.Raw bareCode(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return Router.Raw.json(o);
    }

    private static boolean contains(JsonArray ids, long id) {
        if (ids != null) {
            for (JsonElement e : ids) {
                if (e.getAsLong() == id) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A lesson starting within [start, end] ("yyyy-MM-dd HH:mm:ss" compare as text). */
    private static boolean inRange(JsonObject lesson, String start, String end) {
        String at = Json.str(lesson, "startAt");
        return (start.isEmpty() || at.compareTo(start) >= 0) && (end.isEmpty() || at.compareTo(end) <= 0);
    }
}
