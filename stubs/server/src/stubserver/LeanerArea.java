// Stand-in for the school's API server (stubs/server): learners (app package leaner): their
// lesson-hour accounts, the classes they joined, the lessons they can still be registered to, the
// register itself and edits of a learner's record.
// Tables (seeded from stubserver/leaner.json): "balances" (one account per learner: studentId ->
// "students", clueId -> "clues", state b/s/e, totalHour, giveHour, finished, balance = hours not yet
// arranged), "studentTypes" (the list's categories; "a" is every learner); it also adds rows to
// "students", "classIns", "surveyAnswers" and "enums", and reads "classDefs", "classStudents" and
// "clues". A learner's lessons are ClazzArea's "lessonStudents" rows, which the register adds to.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class LeanerArea implements Area {

    static final String SEED_RESOURCE = "/stubserver/leaner.json";
    static final String SEED_FILE = "stubs/server/data/stubserver/leaner.json";

    /** The learner fields that the edit form sends (student/update). */
    private static final String[] FORM_FIELDS = {"name", "phone", "gender", "source", "sourceName", "desireLevel",
            "desireLevelName", "parentName", "relation", "relationName", "birth", "school", "level", "levelName",
            "homeAddress", "email", "remark"};

    @Override
    public void register(Router router, Store store) {
        ClueArea.loadSeed(store, SEED_RESOURCE, SEED_FILE);
        Store.Table balances = store.table("balances");
        Store.Table types = store.table("studentTypes");
        Store.Table students = store.table("students");
        Store.Table booked = store.table("lessonStudents");

        // -> [StudentTypeResp {id, name}]
        router.get("api/edu/v1/class/balance/query/type", req -> {
            req.session();
            JsonArray result = new JsonArray();
            for (JsonObject t : types.all()) {
                JsonObject o = new JsonObject();
                o.addProperty("id", Json.str(t, "code"));
                o.addProperty("name", Json.str(t, "name"));
                result.add(o);
            }
            return result;
        });

        // PagedReq {param: filters, pageSize, currentPage} -> PagedLeanerResp, newest first
        router.post("api/edu/v1/class/balance/page/turning/{categoryId}", req -> {
            req.session();
            JsonObject body = req.body();
            JsonObject param = body.has("param") && body.get("param").isJsonObject()
                    ? body.getAsJsonObject("param") : new JsonObject();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject b : newestFirst(balances.all())) {
                if (inCategory(b, req.var("categoryId")) && matches(store, b, param)) {
                    rows.add(listRow(b, students));
                }
            }
            return Paging.paged(rows, body);
        });

        // LeanerListReq {param:{keyword}, lastId, pageSize} -> [LeanerListResp], cursor on the id
        router.post("api/edu/v1/class/balance/page/list/{categoryId}", req -> {
            req.session();
            JsonObject body = req.body();
            JsonObject param = body.has("param") && body.get("param").isJsonObject()
                    ? body.getAsJsonObject("param") : new JsonObject();
            String keyword = Json.str(param, "keyword").trim();
            List<JsonObject> found = balances.where(b -> {
                JsonObject s = students.get(Json.lng(b, "studentId", 0));
                return inCategory(b, req.var("categoryId")) && s != null
                        && (Json.str(s, "name").contains(keyword) || Json.str(s, "phone").contains(keyword));
            });
            JsonArray result = new JsonArray();
            for (JsonObject b : Paging.cursor(found, body)) {
                result.add(listRow(b, students));
            }
            return result;
        });

        // -> LeanerDetailResp: the account, the learner and the clue the learner came from
        router.get("api/edu/v1/class/balance/detail/student/{studentId}", req -> {
            req.session();
            JsonObject b = balanceOf(balances, req.var("studentId"));
            JsonObject resp = listRow(b, students);
            JsonObject student = students.get(Json.lng(b, "studentId", 0));
            resp.addProperty("phone", Json.str(student, "phone"));
            JsonObject clue = store.table("clues").get(Json.lng(b, "clueId", 0));
            if (clue != null) {
                JsonObject c = clue.deepCopy();
                c.addProperty("id", Json.str(clue, "id"));
                resp.add("clue", c);
            }
            return resp;
        });

        // -> [CourseResp] the classes the learner joined, with the registered and finished hours
        router.get("api/edu/v1/class/student/student/{stuId}/joined", req -> {
            req.session();
            String stuId = req.var("stuId");
            long studentId = Json.lng(idRow(stuId), "id", 0);
            JsonArray result = new JsonArray();
            for (JsonObject cs : store.table("classStudents").where(r -> Json.str(r, "studentId").equals(stuId))) {
                JsonObject def = store.table("classDefs").get(Json.lng(cs, "defId", 0));
                if (def == null) {
                    continue;
                }
                float total = 0;
                float finished = 0;
                for (JsonObject ins : ClazzArea.lessonsOf(store.table("classIns"), Json.str(def, "id"))) {
                    if (ClazzArea.booked(booked, ins, studentId).isEmpty()) {
                        continue;
                    }
                    float hour = Float.parseFloat(classHour(ins));
                    total += hour;
                    if ("Y".equals(Json.str(ins, "finished"))) {
                        finished += hour;
                    }
                }
                JsonObject o = new JsonObject();
                o.addProperty("id", Json.lng(cs, "id", 0));
                o.addProperty("defId", Json.lng(def, "id", 0));
                o.addProperty("defName", Json.str(def, "name"));
                o.addProperty("classTypeName", Json.str(def, "typeName"));
                o.addProperty("classStatus", Json.str(def, "status"));
                o.addProperty("totalClassHour", String.valueOf(total));
                o.addProperty("finishClassHour", String.valueOf(finished));
                result.add(o);
            }
            return result;
        });

        // -> [LessonDetailResp] the class's unfinished lessons, joined Y when the learner has them
        router.get("api/edu/v1/class/ins/student/notjoined/{studentId}/{courseId}", req -> {
            req.session();
            long studentId = Json.lng(idRow(req.var("studentId")), "id", 0);
            List<JsonObject> all = ClazzArea.lessonsOf(store.table("classIns"), req.var("courseId"));
            JsonArray result = new JsonArray();
            for (JsonObject ins : all) {
                if ("Y".equals(Json.str(ins, "finished"))) {
                    continue;
                }
                boolean joined = !ClazzArea.booked(booked, ins, studentId).isEmpty();
                JsonObject o = ins.deepCopy();
                o.addProperty("id", Json.str(ins, "id"));
                o.addProperty("classHour", classHour(ins));
                o.addProperty("joined", joined ? "Y" : "N");
                if (!ins.has("sortNo")) {
                    // a lesson without its own number is numbered by its place in the class
                    o.addProperty("sortNo", all.indexOf(ins) + 1);
                }
                result.add(o);
            }
            return result;
        });

        // ArrangeLessonReq {insIds, custId, classId, studentId, type} -> the number of lessons
        // registered; their hours come off the learner's balance
        router.post("api/edu/v1/class/def/register", req -> {
            req.session();
            JsonObject body = req.body();
            String stuId = Json.str(body, "studentId");
            String defId = Json.str(body, "classId");
            JsonObject b = balanceOf(balances, stuId);
            if (store.table("classDefs").get(Json.lng(body, "classId", 0)) == null) {
                throw ApiError.failed("班级不存在");
            }
            List<JsonObject> lessons = new ArrayList<>();
            float hours = 0;
            JsonArray insIds = body.has("insIds") ? body.getAsJsonArray("insIds") : new JsonArray();
            for (JsonElement e : insIds) {
                JsonObject ins = store.table("classIns").get(Json.lng(idRow(e.getAsString()), "id", 0));
                if (ins == null || !Json.str(ins, "defId").equals(defId) || "Y".equals(Json.str(ins, "finished"))) {
                    throw ApiError.failed("课节不可预约");
                }
                if (!ClazzArea.booked(booked, ins, Long.parseLong(stuId)).isEmpty()) {
                    throw ApiError.failed("学员已预约该课节: " + Json.str(ins, "name"));
                }
                lessons.add(ins);
                hours += Float.parseFloat(classHour(ins));
            }
            if (lessons.isEmpty()) {
                throw ApiError.failed("请选择课节");
            }
            float balance = Float.parseFloat(Json.str(b, "balance"));
            if (hours > balance) {
                throw ApiError.failed("剩余课时不足");
            }
            synchronized (balances) {
                JsonObject change = new JsonObject();
                change.addProperty("balance", balance - hours);
                balances.update(Json.lng(b, "id", 0), change);
            }
            for (JsonObject ins : lessons) {
                JsonObject r = new JsonObject();
                r.addProperty("insId", Json.lng(ins, "id", 0));
                r.addProperty("studentId", Long.parseLong(stuId));
                r.addProperty("type", "N");
                r.addProperty("status", "N");
                booked.insert(r);
            }
            if (store.table("classStudents").where(r -> Json.str(r, "studentId").equals(stuId)
                    && Json.str(r, "defId").equals(defId)).isEmpty()) {
                JsonObject cs = new JsonObject();
                cs.addProperty("studentId", Long.parseLong(stuId));
                cs.addProperty("defId", Long.parseLong(defId));
                cs.addProperty("joinedAt", Json.now());
                store.table("classStudents").insert(cs);
            }
            return (long) lessons.size();
        });

        // the edit form's map + id (the student id) + custId -> the student id
        router.post("api/edu/v1/student/update", req -> {
            req.session();
            JsonObject body = req.body();
            JsonObject student = students.get(Json.lng(body, "id", 0));
            if (student == null || !Json.str(student, "custId").equals(Json.str(body, "custId"))) {
                throw ApiError.failed("未找到该学员");
            }
            JsonObject change = new JsonObject();
            for (String key : FORM_FIELDS) {
                if (body.has(key)) {
                    change.add(key, body.get(key));
                }
            }
            change.addProperty("gmtModified", Json.now());
            students.update(Json.lng(student, "id", 0), change);
            return Json.lng(student, "id", 0);
        });
    }

    private static JsonObject idRow(String id) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        return o;
    }

    /** A lesson's hours as text; a lesson without its own hours counts one. */
    private static String classHour(JsonObject ins) {
        String hour = Json.str(ins, "classHour");
        return hour.isEmpty() ? "1" : hour;
    }

    private static JsonObject balanceOf(Store.Table balances, String studentId) {
        JsonObject b = balances.findBy("studentId", studentId);
        if (b == null) {
            throw ApiError.failed("未找到该学员");
        }
        return b;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort((a, b) -> Long.compare(Json.lng(b, "id", 0), Json.lng(a, "id", 0)));
        return sorted;
    }

    /** "a" (or a blank id) is every learner; b, s and e are the account's state. */
    private static boolean inCategory(JsonObject b, String categoryId) {
        return categoryId.isEmpty() || "a".equals(categoryId) || Json.str(b, "state").equals(categoryId);
    }

    /** The list's filters; a filter left out (or blank) matches every learner. */
    private static boolean matches(Store store, JsonObject b, JsonObject param) {
        JsonObject student = store.table("students").get(Json.lng(b, "studentId", 0));
        JsonObject clue = store.table("clues").get(Json.lng(b, "clueId", 0));
        String gender = Json.str(param, "gender");
        if (!gender.isEmpty() && !gender.equals(Json.str(student, "gender"))) {
            return false;
        }
        String buyed = Json.str(param, "buyed");
        if (!buyed.isEmpty() && !buyed.equals(Json.lng(b, "totalHour", 0) > 0 ? "Y" : "N")) {
            return false;
        }
        String[][] same = {{"status", "status"}, {"advisorId", "advisorId"}, {"teacherCustId", "teacherCustId"}};
        for (String[] f : same) {
            String v = Json.str(param, f[0]);
            if (!v.isEmpty() && !v.equals(Json.str(b, f[1]))) {
                return false;
            }
        }
        String relation = Json.str(param, "releation");
        if (!relation.isEmpty() && !relation.equals(Json.str(student, "relation"))
                && !relation.equals(Json.str(clue, "relation"))) {
            return false;
        }
        String defId = Json.str(param, "clsDefId");
        if (!defId.isEmpty() && store.table("classStudents").where(r -> Json.str(r, "studentId")
                .equals(Json.str(b, "studentId")) && Json.str(r, "defId").equals(defId)).isEmpty()) {
            return false;
        }
        return within(Json.str(b, "gmtCreated"), Json.str(param, "createStartAt"), Json.str(param, "createEndAt"))
                && within(Json.str(b, "signAt"), Json.str(param, "signStartAt"), Json.str(param, "signEndAt"));
    }

    /** Times "yyyy-MM-dd HH:mm:ss" compare as text; a blank bound is open. */
    private static boolean within(String at, String start, String end) {
        return (start.isEmpty() || at.compareTo(start) >= 0) && (end.isEmpty() || at.compareTo(end) <= 0);
    }

    /** LeanerListResp {id, studentId, studentName, gender, totalHour, giveHour, finished, balance}. */
    private static JsonObject listRow(JsonObject b, Store.Table students) {
        JsonObject student = students.get(Json.lng(b, "studentId", 0));
        JsonObject o = new JsonObject();
        o.addProperty("id", Json.lng(b, "id", 0));
        o.addProperty("studentId", Json.str(b, "studentId"));
        o.addProperty("studentName", Json.str(student, "name"));
        o.addProperty("gender", Json.str(student, "gender"));
        for (String k : new String[]{"totalHour", "giveHour", "finished", "balance"}) {
            o.add(k, b.get(k));
        }
        return o;
    }
}
