// Stand-in for the school's API server (stubs/server): classes and lessons (app package clazz):
// class type tabs, the paged class list with its filters (rooms), class detail with lessons,
// teachers and learners, class and lesson statistics, attendance (sign/cut/leave/remove/undo),
// switching a learner to another class, dropping lessons, lesson performance, a student's classes.
// Tables: "classDefs" and "classIns" (seeded by ClueArea; stubserver/clazz.json adds the fields
// read here to rows of the same id), "classStudents" (ParentArea: who joined which class),
// "classRooms" (a lesson's "courseItem" names its CoursewareArea "courseItems" row), "lessonStudents" (one row per learner and lesson: status N unchecked, F signed,
// A absent, H leave, S switched, R removed; type N regular, E trial), "performances".
// The target lessons of a switch (class/ins/student/notjoined) come from LeanerArea, which reads
// the same "lessonStudents" rows.
// A learner's balance is LeanerArea's "balances" row (hours not yet arranged): dropped lessons
// return their hours to it, a switch takes the new lessons' hours and returns the old ones'.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class ClazzArea implements Area {

    static final String SEED_RESOURCE = "/stubserver/clazz.json";
    static final String SEED_FILE = "stubs/server/data/stubserver/clazz.json";

    /** Lesson-learner states that no longer hold a place in the lesson. */
    static boolean gone(JsonObject record) {
        String s = Json.str(record, "status");
        return "R".equals(s) || "S".equals(s) || "D".equals(s);
    }

    @Override
    public void register(Router router, Store store) {
        loadSeed(store);
        Store.Table defs = store.table("classDefs");
        Store.Table lessons = store.table("classIns");
        Store.Table records = store.table("lessonStudents");
        Store.Table performances = store.table("performances");

        router.get("api/edu/v1/class/room/school", req -> store.table("classRooms").all());

        // ClazzPageReq {lastId, pageSize, param{type, status, mainTeacherCust, level, roomId}} -> [ClazzResp]
        router.post("api/edu/v1/class/def/page/list", req -> {
            JsonObject body = req.body();
            JsonObject param = body.has("param") && body.get("param").isJsonObject()
                    ? body.getAsJsonObject("param") : new JsonObject();
            List<JsonObject> found = defs.where(d -> {
                for (Map.Entry<String, JsonElement> e : param.entrySet()) {
                    if (!Json.str(d, e.getKey()).equals(e.getValue().getAsString())) {
                        return false;
                    }
                }
                return true;
            });
            JsonArray result = new JsonArray();
            for (JsonObject d : Paging.cursor(found, body)) {
                result.add(clazz(store, d, false));
            }
            return result;
        });

        // ?insTeacher=Y&student=Y&teacher=Y -> ClazzResp with inss and students
        router.get("api/edu/v1/class/def/detail/{id}", req -> clazz(store, def(defs, req.var("id")), true));

        // [clazzId] -> {clazzId: {performance, homework}}
        router.post("api/edu/v1/circle/student/stat/cls", req -> {
            JsonObject result = new JsonObject();
            for (JsonElement id : req.bodyJson().getAsJsonArray()) {
                List<JsonObject> ins = lessonsOf(lessons, id.getAsString());
                result.add(id.getAsString(), statics(store, ins));
            }
            return result;
        });

        // [lessonId] -> {lessonId: {performance, homework}}
        router.post("api/edu/v1/circle/student/stat/ins/{clazzId}", req -> {
            JsonObject result = new JsonObject();
            for (JsonElement id : req.bodyJson().getAsJsonArray()) {
                JsonObject ins = lessons.get(Json.lng(idOnly(id.getAsString()), "id", 0));
                if (ins != null) {
                    List<JsonObject> one = new ArrayList<>();
                    one.add(ins);
                    result.add(id.getAsString(), statics(store, one));
                }
            }
            return result;
        });

        // -> LessonDetailResp with its learners
        router.get("api/edu/v1/class/ins/{lessonId}", req -> {
            JsonObject ins = lesson(lessons, req.var("lessonId"));
            JsonObject def = defs.get(Json.lng(ins, "defId", 0));
            JsonObject detail = lessonDetail(ins, def);
            JsonArray students = new JsonArray();
            for (JsonObject r : records.where(r -> Json.lng(r, "insId", 0) == Json.lng(ins, "id", -1) && !gone(r))) {
                students.add(learner(store, r, ins, def));
            }
            detail.add("students", students);
            return detail;
        });

        // -> DefaultHomeworkResp: the courseware item the lesson teaches (its "courseItem", an
        // encryptId of CoursewareArea's "courseItems"), whose student video and PDF a single-lesson
        // homework starts with
        router.get("api/edu/v1/class/ins/item/{lessonId}", req -> {
            req.session();
            JsonObject ins = lesson(lessons, req.var("lessonId"));
            JsonObject item = store.table("courseItems").findBy("encryptId", Json.str(ins, "courseItem"));
            if (item == null) {
                throw ApiError.failed("课节未关联课件");
            }
            JsonObject resp = item.deepCopy();
            resp.addProperty("id", Json.str(item, "encryptId"));
            resp.addProperty("courseId", Json.lng(ins, "defId", 0));
            return resp;
        });

        // attendance of one lesson-learner row -> 1
        String[][] ops = {{"sign", "F"}, {"cut", "A"}, {"leave", "H"}, {"remove", "R"}};
        for (String[] op : ops) {
            router.put("api/edu/v1/class/ins/student/do/{id}/" + op[0], req -> {
                JsonObject r = record(records, req.var("id"));
                JsonObject changes = new JsonObject();
                changes.addProperty("status", op[1]);
                if ("H".equals(op[1])) {
                    JsonObject extra = new JsonObject();
                    extra.addProperty("holidayType", "事假");
                    changes.add("extra", extra);
                }
                records.update(Json.lng(r, "id", 0), changes);
                return 1;
            });
        }
        // back to unchecked -> 1, or 0 when it was unchecked already
        router.put("api/edu/v1/class/ins/student/undo/{id}", req -> {
            JsonObject r = record(records, req.var("id"));
            if ("N".equals(Json.str(r, "status"))) {
                return 0;
            }
            JsonObject changes = new JsonObject();
            changes.addProperty("status", "N");
            records.update(Json.lng(r, "id", 0), changes);
            r.remove("extra");
            return 1;
        });

        // the learner's booked lessons of the class still to come; id = lesson-learner row
        router.get("api/edu/v1/class/ins/student/notFinished/{clazzId}/{studentId}", req -> {
            long studentId = Json.lng(idOnly(req.var("studentId")), "id", 0);
            JsonObject def = def(defs, req.var("clazzId"));
            JsonArray result = new JsonArray();
            List<JsonObject> all = lessonsOf(lessons, Json.str(def, "id"));
            for (JsonObject ins : all) {
                if (finished(ins)) {
                    continue;
                }
                for (JsonObject r : booked(records, ins, studentId)) {
                    JsonObject l = lessonDetail(ins, def);
                    l.addProperty("id", Json.str(r, "id"));
                    l.addProperty("sortNo", all.indexOf(ins) + 1);
                    result.add(l);
                }
            }
            return result;
        });

        // SwapClazzReq -> the id of the learner's membership of the new class
        router.post("api/edu/v1/class/def/switch", req -> {
            JsonObject body = req.body();
            long studentId = Json.lng(body, "studentId", 0);
            JsonObject source = def(defs, Json.str(body, "sourceClassId"));
            JsonObject target = def(defs, Json.str(body, "classId"));
            List<JsonObject> leave = new ArrayList<>();
            BigDecimal freed = BigDecimal.ZERO;
            for (JsonElement id : body.getAsJsonArray("sourceInsIds")) {
                JsonObject ins = lesson(lessons, id.getAsString());
                if (Json.lng(ins, "defId", 0) != Json.lng(source, "id", -1)) {
                    throw ApiError.failed("课节不属于原班级");
                }
                for (JsonObject r : booked(records, ins, studentId)) {
                    leave.add(r);
                    freed = freed.add(hours(ins));
                }
            }
            List<JsonObject> join = new ArrayList<>();
            BigDecimal needed = BigDecimal.ZERO;
            for (JsonElement id : body.getAsJsonArray("insIds")) {
                JsonObject ins = lesson(lessons, id.getAsString());
                if (Json.lng(ins, "defId", 0) != Json.lng(target, "id", -1) || finished(ins)) {
                    throw ApiError.failed("课节不可加入");
                }
                if (booked(records, ins, studentId).isEmpty()) {
                    join.add(ins);
                    needed = needed.add(hours(ins));
                }
            }
            if (needed.compareTo(freed.add(BigDecimal.valueOf(balance(store, studentId)))) > 0) {
                throw ApiError.failed("课时不足");
            }
            JsonObject switched = new JsonObject();
            switched.addProperty("status", "S");
            for (JsonObject r : leave) {
                records.update(Json.lng(r, "id", 0), switched);
            }
            addBalance(store, studentId, freed.subtract(needed));
            for (JsonObject ins : join) {
                JsonObject r = new JsonObject();
                r.addProperty("insId", Json.lng(ins, "id", 0));
                r.addProperty("studentId", studentId);
                r.addProperty("type", "N");
                r.addProperty("status", "N");
                records.insert(r);
            }
            Store.Table members = store.table("classStudents");
            long sourceId = Json.lng(source, "id", 0);
            boolean stays = false;
            for (JsonObject ins : lessonsOf(lessons, String.valueOf(sourceId))) {
                stays |= !finished(ins) && !booked(records, ins, studentId).isEmpty();
            }
            if (!stays) {
                for (JsonObject m : members.where(m -> isMember(m, studentId, sourceId))) {
                    members.delete(Json.lng(m, "id", 0));
                }
            }
            long targetId = Json.lng(target, "id", 0);
            List<JsonObject> already = members.where(m -> isMember(m, studentId, targetId));
            if (!already.isEmpty()) {
                return Json.lng(already.get(0), "id", 0);
            }
            JsonObject m = new JsonObject();
            m.addProperty("studentId", studentId);
            m.addProperty("defId", targetId);
            m.addProperty("teacherStaffCustId", Json.lng(target, "mainTeacherCust", 0));
            m.addProperty("joinedAt", Json.now());
            return Json.lng(members.insert(m), "id", 0);
        });

        // [lesson-learner row id] -> the number of lessons dropped
        router.post("api/edu/v1/class/ins/student/do/batch/remove", req -> {
            int n = 0;
            JsonObject removed = new JsonObject();
            removed.addProperty("status", "R");
            for (JsonElement id : req.bodyJson().getAsJsonArray()) {
                JsonObject r = record(records, id.getAsString());
                if (!gone(r)) {
                    records.update(Json.lng(r, "id", 0), removed);
                    addBalance(store, Json.lng(r, "studentId", 0), hours(lesson(lessons, Json.str(r, "insId"))));
                    n++;
                }
            }
            return n;
        });

        // the logged-in teacher's finished lessons without homework -> [LessonDetailResp]
        router.get("api/edu/v1/class/ins/teacher/my/not/work", req -> {
            JsonObject me = ClueArea.me(req, store.table("staff"));
            JsonArray result = new JsonArray();
            for (JsonObject ins : lessons.all()) {
                JsonObject def = defs.get(Json.lng(ins, "defId", 0));
                if (def != null && finished(ins) && Json.str(ins, "workAt").isEmpty() && store.table("circlePosts")
                        .where(p -> "W".equals(Json.str(p, "type")) && Json.str(p, "clsInsId").equals(Json.str(ins, "id"))).isEmpty()
                        && Json.str(def, "mainTeacherCust").equals(Json.str(me, "staffCustId"))) {
                    result.add(lessonDetail(ins, def));
                }
            }
            return result;
        });

        // -> [PerformanceResp] of every learner of the lesson; content null = none written yet
        router.get("api/edu/v1/circle/performance/{lessonId}", req -> {
            JsonObject ins = lesson(lessons, req.var("lessonId"));
            JsonObject def = defs.get(Json.lng(ins, "defId", 0));
            JsonArray result = new JsonArray();
            for (JsonObject r : records.where(r -> Json.lng(r, "insId", 0) == Json.lng(ins, "id", -1) && !gone(r))) {
                long studentId = Json.lng(r, "studentId", 0);
                JsonObject p = performanceOf(performances, ins, studentId);
                JsonObject row = p == null ? new JsonObject() : p.deepCopy();
                if (p == null) {
                    row.add("content", null);
                }
                row.addProperty("clsInsId", Json.lng(ins, "id", 0));
                row.addProperty("clsDefId", Json.lng(ins, "defId", 0));
                row.addProperty("clsDefName", Json.str(def, "name"));
                row.addProperty("clsInsName", Json.str(ins, "name"));
                row.addProperty("studentId", studentId);
                row.addProperty("studentName", studentName(store, r));
                row.addProperty("status", Json.str(r, "status"));
                row.addProperty("type", Json.str(r, "type"));
                result.add(row);
            }
            return result;
        });

        // {clsDefId, clsInsId, studentId, content} -> id; a second write replaces the first
        router.post("api/edu/v1/circle/performance", req -> {
            JsonObject body = req.body();
            JsonObject ins = lesson(lessons, Json.str(body, "clsInsId"));
            long studentId = Json.lng(body, "studentId", 0);
            if (booked(records, ins, studentId).isEmpty() && records.where(r -> Json.lng(r, "insId", 0) == Json.lng(ins, "id", -1)
                    && Json.lng(r, "studentId", 0) == studentId && !gone(r)).isEmpty()) {
                throw ApiError.failed("该学员不在本课节");
            }
            if (Json.str(body, "content").isEmpty()) {
                throw ApiError.failed("请填写课堂表现");
            }
            JsonObject row = performanceOf(performances, ins, studentId);
            JsonObject changes = new JsonObject();
            changes.addProperty("clsInsId", Json.lng(ins, "id", 0));
            changes.addProperty("clsDefId", Json.lng(ins, "defId", 0));
            changes.addProperty("studentId", studentId);
            changes.addProperty("content", Json.str(body, "content"));
            changes.addProperty("creator", Json.str(req.session().isStaff()
                    ? store.table("staff").get(req.session().rowId) : new JsonObject(), "name"));
            changes.addProperty("gmtModified", Json.now());
            if (row == null) {
                changes.addProperty("gmtCreated", Json.now());
                return Json.lng(performances.insert(changes), "id", 0);
            }
            performances.update(Json.lng(row, "id", 0), changes);
            return Json.lng(row, "id", 0);
        });
    }

    /**
     * Routes that the parent and teacher screens share with the class screens; the class screens
     * send the same paths (a staff session for swap targets, {defId} for a student's lessons of
     * one class). Registered ahead of the other areas, these answer both kinds of callers.
     */
    public static class Front implements Area {
        @Override
        public void register(Router router, Store store) {
            // -> [MyClazzResp] (also the fields of ParentArea's CourseResp)
            router.get("api/edu/v1/class/student/my/joined", req -> {
                JsonObject me = student(req, store);
                JsonArray result = new JsonArray();
                long id = Json.lng(me, "id", 0);
                for (JsonObject m : store.table("classStudents").where(m -> Json.lng(m, "studentId", 0) == id)) {
                    JsonObject def = store.table("classDefs").get(Json.lng(m, "defId", 0));
                    if (def != null) {
                        JsonObject c = course(def, me);
                        BigDecimal[] h = hoursOf(store, def, id);
                        c.addProperty("classStatus", Json.str(def, "status"));
                        c.addProperty("totalClassHour", h[0]);
                        c.addProperty("finishClassHour", h[1]);
                        result.add(c);
                    }
                }
                return result;
            });

            // -> [ClazzResp]: the other classes of the same level that still have lessons to come
            router.get("api/edu/v1/class/def/swap/class/{srcDefId}", req -> {
                Session s = req.session();
                JsonObject me = s.isStudent() ? student(req, store) : new JsonObject();
                Store.Table defs = store.table("classDefs");
                JsonObject src = def(defs, req.var("srcDefId"));
                long srcId = Json.lng(src, "id", 0);
                JsonArray result = new JsonArray();
                for (JsonObject def : defs.all()) {
                    long defId = Json.lng(def, "id", 0);
                    if (defId != srcId && Json.str(def, "level").equals(Json.str(src, "level"))
                            && lessonsOf(store.table("classIns"), String.valueOf(defId)).stream().anyMatch(i -> !finished(i))) {
                        result.add(course(def, me));
                    }
                }
                return result;
            });

            // {defId} -> [LessonResp] of that class for the student; {startAt, endAt} -> the
            // student's schedule lessons (TeacherArea's "lessons" table) that the student is booked on
            router.post("api/edu/v1/class/ins/student/my", req -> {
                JsonObject me = student(req, store);
                long id = Json.lng(me, "id", 0);
                JsonObject body = req.body();
                JsonArray result = new JsonArray();
                if (!body.has("defId")) {
                    String start = Json.str(body, "startAt");
                    String end = Json.str(body, "endAt");
                    for (JsonObject l : store.table("lessons").all()) {
                        String at = Json.str(l, "startAt");
                        boolean mine = !booked(store.table("lessonStudents"), l, id).isEmpty();
                        if (mine && (start.isEmpty() || at.compareTo(start) >= 0) && (end.isEmpty() || at.compareTo(end) <= 0)) {
                            result.add(l);
                        }
                    }
                    return result;
                }
                JsonObject def = def(store.table("classDefs"), Json.str(body, "defId"));
                Store.Table records = store.table("lessonStudents");
                for (JsonObject ins : lessonsOf(store.table("classIns"), Json.str(def, "id"))) {
                    for (JsonObject r : records.where(r -> Json.lng(r, "insId", 0) == Json.lng(ins, "id", -1)
                            && Json.lng(r, "studentId", 0) == id)) {
                        JsonObject l = lessonResp(store, ins, def);
                        // the learner's own state of the lesson (R, D are hidden by the app)
                        l.addProperty("status", gone(r) ? Json.str(r, "status")
                                : "N".equals(Json.str(r, "status")) ? Json.str(ins, "status") : Json.str(r, "status"));
                        if (r.has("extra")) {
                            l.add("extra", r.get("extra"));
                        }
                        result.add(l);
                    }
                }
                return result;
            });
        }

        private static JsonObject course(JsonObject def, JsonObject me) {
            JsonObject c = new JsonObject();
            c.addProperty("id", Json.str(def, "id"));
            c.addProperty("defId", Json.lng(def, "id", 0));
            c.addProperty("defName", Json.str(def, "name"));
            c.addProperty("name", Json.str(def, "name"));
            c.addProperty("typeName", Json.str(def, "typeName"));
            c.addProperty("classTypeName", Json.str(def, "typeName"));
            c.addProperty("status", "N");
            c.addProperty("statusName", "正常");
            if (me.has("id")) {
                c.addProperty("studentId", Json.str(me, "id"));
                c.addProperty("studentName", Json.str(me, "name"));
            }
            return c;
        }

        private static JsonObject student(Req req, Store store) {
            Session s = req.session();
            JsonObject row = s.isStudent() ? store.table("students").get(s.rowId) : null;
            if (row == null) {
                throw ApiError.failed("当前账号不是学员");
            }
            return row;
        }
    }

    // ---- rows

    private static JsonObject clazz(Store store, JsonObject def, boolean detail) {
        JsonObject c = def.deepCopy();
        c.addProperty("id", Json.str(def, "id"));
        List<JsonObject> ins = lessonsOf(store.table("classIns"), Json.str(def, "id"));
        int finished = 0;
        for (JsonObject i : ins) {
            finished += finished(i) ? 1 : 0;
        }
        c.addProperty("total", ins.size());
        c.addProperty("finished", finished);
        if (detail) {
            JsonArray inss = new JsonArray();
            for (JsonObject i : ins) {
                inss.add(lessonResp(store, i, def));
            }
            c.add("inss", inss);
            JsonArray students = new JsonArray();
            long defId = Json.lng(def, "id", 0);
            for (JsonObject m : store.table("classStudents").where(m -> Json.lng(m, "defId", 0) == defId)) {
                JsonObject st = store.table("students").get(Json.lng(m, "studentId", 0));
                if (st == null) {
                    continue;
                }
                BigDecimal[] h = hoursOf(store, def, Json.lng(st, "id", 0));
                JsonObject s = new JsonObject();
                s.addProperty("id", Json.str(m, "id"));
                s.addProperty("studentId", Json.lng(st, "id", 0));
                s.addProperty("name", Json.str(st, "name"));
                s.addProperty("phone", Json.str(st, "phone"));
                s.addProperty("defId", defId);
                s.addProperty("defName", Json.str(def, "name"));
                s.addProperty("classTypeName", Json.str(def, "typeName"));
                s.addProperty("totalClassHour", h[0]);
                s.addProperty("finishClassHour", h[1]);
                students.add(s);
            }
            c.add("students", students);
        }
        return c;
    }

    /** LessonResp: the lesson with its learner counts. */
    private static JsonObject lessonResp(Store store, JsonObject ins, JsonObject def) {
        JsonObject l = new JsonObject();
        long id = Json.lng(ins, "id", 0);
        l.addProperty("id", String.valueOf(id));
        l.addProperty("insId", id);
        l.addProperty("name", Json.str(ins, "name"));
        l.addProperty("defId", Json.lng(def, "id", 0));
        l.addProperty("defName", Json.str(def, "name"));
        l.addProperty("roomName", Json.str(ins, "roomName"));
        l.addProperty("startAt", Json.str(ins, "startAt"));
        l.addProperty("endAt", Json.str(ins, "endAt"));
        l.addProperty("status", Json.str(ins, "status").isEmpty() ? (finished(ins) ? "F" : "N") : Json.str(ins, "status"));
        l.add("classHour", ins.has("classHour") ? ins.get("classHour") : JsonParser.parseString("0"));
        if (ins.has("workAt")) {
            l.add("workAt", ins.get("workAt"));
        }
        addCounts(store, l, id);
        return l;
    }

    /** The lesson's learner counts {studentCnt, signed, absenteeism, holiday} from its lesson-learner rows. */
    static void addCounts(Store store, JsonObject l, long id) {
        int cnt = 0, signed = 0, absent = 0, leave = 0;
        for (JsonObject r : store.table("lessonStudents").where(r -> Json.lng(r, "insId", 0) == id && !gone(r))) {
            cnt++;
            String s = Json.str(r, "status");
            signed += "F".equals(s) ? 1 : 0;
            absent += "A".equals(s) ? 1 : 0;
            leave += "H".equals(s) ? 1 : 0;
        }
        l.addProperty("studentCnt", cnt);
        l.addProperty("signed", signed);
        l.addProperty("absenteeism", absent);
        l.addProperty("holiday", leave);
    }

    /** LessonDetailResp without learners. */
    private static JsonObject lessonDetail(JsonObject ins, JsonObject def) {
        JsonObject l = new JsonObject();
        l.addProperty("id", Json.str(ins, "id"));
        l.addProperty("insId", Json.lng(ins, "id", 0));
        l.addProperty("name", Json.str(ins, "name"));
        l.addProperty("defId", Json.lng(def, "id", 0));
        l.addProperty("defName", Json.str(def, "name"));
        l.addProperty("classType", Json.lng(def, "type", 0));
        l.addProperty("classTypeName", Json.str(def, "typeName"));
        l.addProperty("roomName", Json.str(ins, "roomName"));
        l.addProperty("startAt", Json.str(ins, "startAt"));
        l.addProperty("endAt", Json.str(ins, "endAt"));
        l.addProperty("status", Json.str(ins, "status"));
        l.addProperty("classHour", hours(ins).toPlainString());
        return l;
    }

    /** LessonStudentResp of a lesson-learner row. */
    private static JsonObject learner(Store store, JsonObject r, JsonObject ins, JsonObject def) {
        JsonObject s = new JsonObject();
        s.addProperty("id", Json.str(r, "id"));
        s.addProperty("studentId", Json.lng(r, "studentId", 0));
        s.addProperty("studentName", studentName(store, r));
        s.addProperty("insId", Json.lng(ins, "id", 0));
        s.addProperty("defId", Json.lng(def, "id", 0));
        s.addProperty("defName", Json.str(def, "name"));
        s.addProperty("classTypeName", Json.str(def, "typeName"));
        s.addProperty("type", Json.str(r, "type"));
        s.addProperty("status", Json.str(r, "status"));
        s.addProperty("clueId", Json.lng(r, "clueId", 0));
        s.addProperty("classHour", hours(ins).toPlainString());
        if (r.has("extra")) {
            s.add("extra", r.get("extra"));
            s.addProperty("holidayType", Json.str(r.getAsJsonObject("extra"), "holidayType"));
        }
        return s;
    }

    private static JsonObject statics(Store store, List<JsonObject> ins) {
        int should = 0, handled = 0;
        for (JsonObject i : ins) {
            long id = Json.lng(i, "id", 0);
            for (JsonObject r : store.table("lessonStudents").where(r -> Json.lng(r, "insId", 0) == id && "F".equals(Json.str(r, "status")))) {
                should++;
                handled += performanceOf(store.table("performances"), i, Json.lng(r, "studentId", 0)) == null ? 0 : 1;
            }
        }
        JsonObject p = new JsonObject();
        p.addProperty("total", should);
        p.addProperty("should", should);
        p.addProperty("finished", handled);
        p.addProperty("handled", handled);
        p.addProperty("done", should > 0 && handled == should);
        JsonObject result = new JsonObject();
        result.add("performance", p);
        // homework: MomentArea's posts of type W of these lessons and their students' works
        int total = 0, done = 0, scored = 0;
        for (JsonObject i : ins) {
            String insId = Json.str(i, "id");
            for (JsonObject post : store.table("circlePosts").where(c -> "W".equals(Json.str(c, "type")) && Json.str(c, "clsInsId").equals(insId))) {
                String postId = Json.str(post, "id");
                for (JsonObject w : store.table("circleWorks").where(w -> Json.str(w, "defCircleId").equals(postId))) {
                    total++;
                    done += Json.str(w, "content").isEmpty() ? 0 : 1;
                    scored += Json.lng(w, "score", 0) > 0 ? 1 : 0;
                }
            }
        }
        JsonObject h = new JsonObject();
        h.addProperty("total", total);
        h.addProperty("should", total);
        h.addProperty("finished", done);
        h.addProperty("handled", scored);
        h.addProperty("done", total > 0 && done == total);
        result.add("homework", h);
        return result;
    }

    // ---- lookups and rules

    private static JsonObject def(Store.Table defs, String id) {
        JsonObject def = defs.get(Json.lng(idOnly(id), "id", 0));
        if (def == null) {
            throw ApiError.failed("班级不存在");
        }
        return def;
    }

    private static JsonObject lesson(Store.Table lessons, String id) {
        JsonObject ins = lessons.get(Json.lng(idOnly(id), "id", 0));
        if (ins == null) {
            throw ApiError.failed("课节不存在");
        }
        return ins;
    }

    private static JsonObject record(Store.Table records, String id) {
        JsonObject r = records.get(Json.lng(idOnly(id), "id", 0));
        if (r == null) {
            throw ApiError.failed("学员课节不存在");
        }
        return r;
    }

    /** The class's lessons in time order. */
    static List<JsonObject> lessonsOf(Store.Table lessons, String defId) {
        List<JsonObject> list = lessons.where(i -> Json.str(i, "defId").equals(defId));
        list.sort(Comparator.comparing(i -> Json.str(i, "startAt")));
        return list;
    }

    static boolean finished(JsonObject ins) {
        return "Y".equals(Json.str(ins, "finished")) || "F".equals(Json.str(ins, "status"));
    }

    static List<JsonObject> booked(Store.Table records, JsonObject ins, long studentId) {
        long insId = Json.lng(ins, "id", -1);
        return records.where(r -> Json.lng(r, "insId", 0) == insId && Json.lng(r, "studentId", -1) == studentId
                && studentId > 0 && !gone(r));
    }

    private static BigDecimal hours(JsonObject ins) {
        return ins.has("classHour") ? ins.get("classHour").getAsBigDecimal() : BigDecimal.ZERO;
    }

    /** {total, finished} hours of the learner's lessons in the class. */
    private static BigDecimal[] hoursOf(Store store, JsonObject def, long studentId) {
        BigDecimal total = BigDecimal.ZERO, done = BigDecimal.ZERO;
        for (JsonObject ins : lessonsOf(store.table("classIns"), Json.str(def, "id"))) {
            if (!booked(store.table("lessonStudents"), ins, studentId).isEmpty()) {
                total = total.add(hours(ins));
                done = finished(ins) ? done.add(hours(ins)) : done;
            }
        }
        return new BigDecimal[]{total, done};
    }

    /** The learner's hours not yet arranged: "balance" of LeanerArea's "balances" row. */
    static float balance(Store store, long studentId) {
        JsonObject b = store.table("balances").findBy("studentId", String.valueOf(studentId));
        return b == null ? 0f : (float) b.get("balance").getAsDouble();
    }

    /** Adds hours (negative: takes them) to the learner's balance. */
    private static void addBalance(Store store, long studentId, BigDecimal hours) {
        JsonObject b = store.table("balances").findBy("studentId", String.valueOf(studentId));
        if (b != null) {
            JsonObject changes = new JsonObject();
            changes.addProperty("balance", b.get("balance").getAsBigDecimal().add(hours));
            store.table("balances").update(Json.lng(b, "id", 0), changes);
        }
    }

    private static boolean isMember(JsonObject m, long studentId, long defId) {
        return Json.lng(m, "studentId", 0) == studentId && Json.lng(m, "defId", 0) == defId;
    }

    private static JsonObject performanceOf(Store.Table performances, JsonObject ins, long studentId) {
        long insId = Json.lng(ins, "id", -1);
        List<JsonObject> found = performances.where(p -> Json.lng(p, "clsInsId", 0) == insId && Json.lng(p, "studentId", -1) == studentId);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The learner's name: the student's, or for a trial learner the clue's. */
    private static String studentName(Store store, JsonObject r) {
        JsonObject st = store.table("students").get(Json.lng(r, "studentId", 0));
        return Json.str(st != null ? st : store.table("clues").get(Json.lng(r, "clueId", 0)), "name");
    }

    /** A path id as {id} (0 when not a number). */
    private static JsonObject idOnly(String id) {
        JsonObject o = new JsonObject();
        try {
            o.addProperty("id", Long.parseLong(id.trim()));
        } catch (NumberFormatException e) {
            o.addProperty("id", 0);
        }
        return o;
    }

    /** Adds the seed's rows; a row whose id another area seeded gets the seed's fields added. */
    private static void loadSeed(Store store) {
        try (InputStream in = open()) {
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                if (!e.getValue().isJsonArray()) {
                    continue;
                }
                Store.Table t = store.table(e.getKey());
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    JsonObject o = row.getAsJsonObject();
                    long id = Json.lng(o, "id", 0);
                    if ("enums".equals(e.getKey()) && !t.where(r -> Json.str(r, "type").equals(Json.str(o, "type"))
                            && Json.str(r, "code").equals(Json.str(o, "code"))).isEmpty()) {
                        continue;
                    }
                    if (id > 0 && t.get(id) != null) {
                        t.update(id, o);
                    } else {
                        t.insert(o);
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + SEED_RESOURCE, e);
        }
    }

    private static InputStream open() throws IOException {
        InputStream in = ClazzArea.class.getResourceAsStream(SEED_RESOURCE);
        return in != null ? in : new FileInputStream(new File(SEED_FILE));
    }
}
