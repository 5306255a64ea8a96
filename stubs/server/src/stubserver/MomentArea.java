// Stand-in for the school's API server (stubs/server): the class circle (app package moment):
// notices and homework of a class, their comments, students' homework (submit, amend, score,
// re-score), and weekly reports (app package weekly).
// Tables: "circlePosts" (type N notice, W homework: clsDefId, clsInsId, title, content, creator),
// "circleWorks" (one row per student and homework: defCircleId, studentId, content "" until
// submitted, score; ids from 100001 so they never meet a post id), "circleSubWorks" (rows of a
// student work: type S teacher score, M amended content), "circleComments" (objectType N notice
// or S homework/student work, objectId), "circleReminds", "weeklyReports", "weeklyReads".
// A student's own homework list (circle/student/page/list/my) is its rows of "circleWorks".
// A homework's students are the class's learners in ParentArea's "classStudents" (by the defId of
// the lesson in "classIns"). Seeded in code (see seed): 25 notices of class 501, a homework of
// lesson 604 (class 503: student 1 not yet submitted, student 2 submitted with a photo), 18 weekly
// reports of staff 1 (王校长) and 1 of staff 2 (李老师).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Seeds demo rows once, only while circlePosts is empty and both the teacher and admin accounts
 * exist, then registers the circle and weekly-report routes. Staff-only calls go through staff()
 * and student calls through student(). publishWork adds a homework post plus one empty work per
 * learner, with work ids from WORK_ID_START so commented() can tell a work id from a post id. A
 * submit fills a work's content, amendments and teacher scores become subwork rows, and scored()
 * copies each score onto its work. Deleting a post also removes its works, their subworks and
 * their comments.
 */
public class MomentArea implements Area {

    static final long WORK_ID_START = 100001;

    @Override
    public void register(Router router, Store store) {
        Store.Table posts = store.table("circlePosts");
        Store.Table works = store.table("circleWorks");
        Store.Table subs = store.table("circleSubWorks");
        Store.Table comments = store.table("circleComments");
        Store.Table reminds = store.table("circleReminds");
        Store.Table reports = store.table("weeklyReports");
        Store.Table reads = store.table("weeklyReads");
        seed(store, posts, works, reports);

        // MomentReq {param:{clsDefId, id ("" = all)}, lastId, pageSize} -> [MomentResp], newest first
        router.post("api/edu/v1/circle/list/notify", req -> {
            req.session();
            JsonObject body = req.body();
            JsonObject param = body.has("param") && body.get("param").isJsonObject()
                    ? body.getAsJsonObject("param") : new JsonObject();
            String defId = Json.str(param, "clsDefId");
            String id = Json.str(param, "id");
            return Paging.cursor(posts.where(p -> "N".equals(Json.str(p, "type"))
                    && Json.str(p, "clsDefId").equals(defId)
                    && (id.isEmpty() || Json.str(p, "id").equals(id))), body);
        });

        // NotifyReq {clsDefIds[], title, content} -> id of the last notice (one per class)
        router.post("api/edu/v1/circle/notify", req -> {
            JsonObject me = staff(req, store);
            JsonObject body = req.body();
            List<String> defIds = strings(body, "clsDefIds");
            if (defIds.isEmpty()) {
                throw ApiError.failed("请选择班级");
            }
            long id = 0;
            for (String defId : defIds) {
                id = Json.lng(posts.insert(post(me, "N", defId, "", Json.str(body, "title"), Json.str(body, "content"))), "id", 0);
            }
            return id;
        });

        // HomeworkReq {clsDefIds[], clsInsIds[], title, content} -> id of the last homework (one per lesson)
        router.post("api/edu/v1/circle/work", req -> {
            JsonObject me = staff(req, store);
            JsonObject body = req.body();
            List<String> lessonIds = strings(body, "clsInsIds");
            if (lessonIds.isEmpty()) {
                throw ApiError.failed("请选择课节");
            }
            long id = 0;
            for (String lessonId : lessonIds) {
                id = publishWork(store, posts, works, me, lessonId, Json.str(body, "title"), Json.str(body, "content"));
            }
            return id;
        });

        // HomeworkUpdateReq {id, title, content} -> id
        router.post("api/edu/v1/circle/update", req -> {
            staff(req, store);
            JsonObject body = req.body();
            JsonObject post = post(posts, Json.str(body, "id"));
            JsonObject changes = new JsonObject();
            changes.addProperty("title", Json.str(body, "title"));
            changes.addProperty("content", Json.str(body, "content"));
            changes.addProperty("gmtModified", Json.now());
            posts.update(Json.lng(post, "id", 0), changes);
            return Json.lng(post, "id", 0);
        });

        // the post, its students' works and all their comments go -> id
        router.delete("api/edu/v1/circle/delete/{id}", req -> {
            staff(req, store);
            JsonObject post = post(posts, req.var("id"));
            long id = Json.lng(post, "id", 0);
            for (JsonObject work : works.where(w -> Json.lng(w, "defCircleId", 0) == id)) {
                long workId = Json.lng(work, "id", 0);
                removeComments(comments, "S", workId);
                for (JsonObject sub : subs.where(s -> Json.lng(s, "stuWorkId", 0) == workId)) {
                    subs.delete(Json.lng(sub, "id", 0));
                }
                works.delete(workId);
            }
            removeComments(comments, "W".equals(Json.str(post, "type")) ? "S" : "N", id);
            posts.delete(id);
            return id;
        });

        // HomeworkForwardReq {clsInsIds[]}: the same homework for other lessons -> id of the last copy
        router.post("api/edu/v1/circle/work/forward/{homeworkId}", req -> {
            JsonObject me = staff(req, store);
            JsonObject homework = post(posts, req.var("homeworkId"));
            List<String> lessonIds = strings(req.body(), "clsInsIds");
            if (lessonIds.isEmpty()) {
                throw ApiError.failed("请选择课节");
            }
            long id = 0;
            for (String lessonId : lessonIds) {
                id = publishWork(store, posts, works, me, lessonId, Json.str(homework, "title"), Json.str(homework, "content"));
            }
            return id;
        });

        // RemindSubmitReq {circleIds[], insIds[]}: reminds the students who have not submitted -> how many
        router.post("api/edu/v1/circle/remind/work", req -> {
            JsonObject me = staff(req, store);
            long count = 0;
            for (String circleId : strings(req.body(), "circleIds")) {
                for (JsonObject work : works.where(w -> Json.str(w, "defCircleId").equals(circleId)
                        && Json.str(w, "content").isEmpty())) {
                    JsonObject remind = new JsonObject();
                    remind.addProperty("defCircleId", circleId);
                    remind.addProperty("studentId", Json.lng(work, "studentId", 0));
                    remind.addProperty("creator", Json.str(me, "name"));
                    remind.addProperty("gmtCreated", Json.now());
                    reminds.insert(remind);
                    count++;
                }
            }
            return count;
        });

        // notice comments: {lastId, pageSize} -> [CommentResp] newest first; PUT {content, toUserId, toName} -> id
        router.post("api/edu/v1/circle/comment/{id}", req -> {
            req.session();
            return commentPage(comments, "N", post(posts, req.var("id")), req.body());
        });
        router.put("api/edu/v1/circle/comment/{id}", req -> addComment(req, store, comments, "N", post(posts, req.var("id"))));

        // comments of a homework (its id) or of one student's work (its id)
        router.post("api/edu/v1/circle/comment/student/{id}", req -> {
            req.session();
            return commentPage(comments, "S", commented(posts, works, req.var("id")), req.body());
        });
        router.put("api/edu/v1/circle/comment/student/{id}",
                req -> addComment(req, store, comments, "S", commented(posts, works, req.var("id"))));

        // -> LessonHomeworkResp: the lesson's newest homework with every student's work
        router.get("api/edu/v1/circle/work/{lessonId}", req -> {
            Session session = req.session();
            String lessonId = req.var("lessonId");
            List<JsonObject> found = posts.where(p -> "W".equals(Json.str(p, "type")) && Json.str(p, "clsInsId").equals(lessonId));
            if (found.isEmpty()) {
                throw ApiError.failed("暂无作业");
            }
            return lessonWork(found.get(found.size() - 1), works, subs, comments, session);
        });

        // {id, defCircleId, content}: first submit of my work; {defCircleId, content}: an amendment -> id
        router.post("api/edu/v1/circle/student/finish", req -> {
            JsonObject me = student(req, store);
            JsonObject body = req.body();
            long studentId = Json.lng(me, "id", 0);
            String id = Json.str(body, "id");
            if (!id.isEmpty()) {
                JsonObject work = works.get(parse(id));
                if (work == null || Json.lng(work, "studentId", 0) != studentId) {
                    throw ApiError.failed("作业不存在");
                }
                JsonObject changes = new JsonObject();
                changes.addProperty("content", Json.str(body, "content"));
                changes.addProperty("finishedAt", Json.now());
                changes.addProperty("gmtModified", Json.now());
                works.update(Json.lng(work, "id", 0), changes);
                return Json.lng(work, "id", 0);
            }
            String circleId = Json.str(body, "defCircleId");
            List<JsonObject> mine = works.where(w -> Json.str(w, "defCircleId").equals(circleId)
                    && Json.lng(w, "studentId", 0) == studentId);
            if (mine.isEmpty()) {
                throw ApiError.failed("作业不存在");
            }
            JsonObject work = mine.get(0);
            if (Json.str(work, "content").isEmpty()) {
                throw ApiError.failed("请先提交作业");
            }
            JsonObject sub = subWork(work, "M", Json.str(me, "name"), Json.str(body, "content"));
            subs.insert(sub);
            return Json.lng(sub, "id", 0);
        });

        // {lastId, pageSize} -> [MyHomeworkResp]: the logged-in student's works, newest first, with
        // the class and the teacher who set the homework
        router.post("api/edu/v1/circle/student/page/list/my", req -> {
            long studentId = Json.lng(student(req, store), "id", 0);
            List<JsonObject> page = Paging.cursor(works.where(w -> Json.lng(w, "studentId", 0) == studentId), req.body());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject work : page) {
                JsonObject row = work.deepCopy();
                row.addProperty("type", "W");
                row.addProperty("clsDefName", Json.str(store.table("classDefs").get(Json.lng(work, "clsDefId", 0)), "name"));
                row.addProperty("creator", Json.str(posts.get(Json.lng(work, "defCircleId", 0)), "creator"));
                row.addProperty("my", true);
                out.add(row);
            }
            return out;
        });

        // TeacherScoreReq {id: the student's work, content, score} -> id of the score
        router.post("api/edu/v1/circle/student/work/score", req -> {
            JsonObject me = staff(req, store);
            JsonObject body = req.body();
            JsonObject work = works.get(parse(Json.str(body, "id")));
            if (work == null || Json.str(work, "content").isEmpty()) {
                throw ApiError.failed("学员还未提交作业");
            }
            JsonObject sub = subWork(work, "S", Json.str(me, "name"), Json.str(body, "content"));
            sub.addProperty("score", Json.integer(body, "score", 0));
            subs.insert(sub);
            scored(works, work, sub);
            return Json.lng(sub, "id", 0);
        });

        // TeacherScoreReq {id: the score, content, score} -> id of the score
        router.post("api/edu/v1/circle/student/update", req -> {
            staff(req, store);
            JsonObject body = req.body();
            JsonObject sub = subs.get(parse(Json.str(body, "id")));
            if (sub == null || !"S".equals(Json.str(sub, "type"))) {
                throw ApiError.failed("点评不存在");
            }
            JsonObject changes = new JsonObject();
            changes.addProperty("content", Json.str(body, "content"));
            changes.addProperty("score", Json.integer(body, "score", 0));
            changes.addProperty("gmtModified", Json.now());
            subs.update(Json.lng(sub, "id", 0), changes);
            scored(works, works.get(Json.lng(sub, "stuWorkId", 0)), sub);
            return Json.lng(sub, "id", 0);
        });

        // weekly reports: m = mine, s = the others' (received); {lastId, pageSize} -> [WeeklyResp]
        router.post("api/edu/v1/report/page/list/{mine}", req -> {
            JsonObject me = staff(req, store);
            long myId = Json.lng(me, "id", 0);
            boolean mine = "m".equals(req.var("mine"));
            List<JsonObject> page = Paging.cursor(reports.where(r -> (Json.lng(r, "staffId", 0) == myId) == mine), req.body());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : page) {
                long id = Json.lng(r, "id", 0);
                JsonObject row = Json.without(r, "staffId");
                boolean read = mine || !reads.where(x -> Json.lng(x, "reportId", 0) == id && Json.lng(x, "staffId", 0) == myId).isEmpty();
                row.addProperty("status", read ? "R" : "N");
                out.add(row);
            }
            return out;
        });

        // marks a received report read by me -> 1 (0 if it was read already)
        router.post("api/edu/v1/report/read/{id}", req -> {
            JsonObject me = staff(req, store);
            long myId = Json.lng(me, "id", 0);
            JsonObject report = reports.get(parse(req.var("id")));
            if (report == null) {
                throw ApiError.failed("周报不存在");
            }
            long id = Json.lng(report, "id", 0);
            if (!reads.where(x -> Json.lng(x, "reportId", 0) == id && Json.lng(x, "staffId", 0) == myId).isEmpty()) {
                return 0;
            }
            JsonObject read = new JsonObject();
            read.addProperty("reportId", id);
            read.addProperty("staffId", myId);
            read.addProperty("gmtCreated", Json.now());
            reads.insert(read);
            return 1;
        });

        // {content: JSON {title, weekDate, text, attachs[{cdnHref}]}} -> id
        router.post("api/edu/v1/report/create", req -> {
            JsonObject me = staff(req, store);
            String content = Json.str(req.body(), "content");
            if (content.isEmpty()) {
                throw ApiError.failed("请填写周报内容");
            }
            return Json.lng(reports.insert(report(me, content, Json.now())), "id", 0);
        });
    }

    /** A homework for one lesson, with an empty work for each learner of the lesson's class. */
    private static long publishWork(Store store, Store.Table posts, Store.Table works, JsonObject me,
                                    String lessonId, String title, String content) {
        JsonObject lesson = store.table("classIns").get(parse(lessonId));
        if (lesson == null) {
            throw ApiError.failed("课节不存在");
        }
        String defId = Json.str(lesson, "defId");
        JsonObject post = posts.insert(post(me, "W", defId, lessonId, title, content));
        long id = Json.lng(post, "id", 0);
        for (JsonObject member : store.table("classStudents").where(m -> Json.str(m, "defId").equals(defId))) {
            JsonObject student = store.table("students").get(Json.lng(member, "studentId", 0));
            if (student == null) {
                continue;
            }
            JsonObject work = new JsonObject();
            work.addProperty("id", works.nextValue("id", WORK_ID_START));
            work.addProperty("defCircleId", id);
            work.addProperty("clsDefId", Json.lng(lesson, "defId", 0));
            work.addProperty("clsInsId", Json.lng(lesson, "id", 0));
            work.addProperty("studentId", Json.lng(student, "id", 0));
            work.addProperty("studentName", Json.str(student, "name"));
            work.addProperty("creator", Json.str(student, "name"));
            work.addProperty("content", "");
            work.addProperty("finishedAt", "");
            work.addProperty("gmtCreated", Json.now());
            work.addProperty("gmtModified", Json.now());
            works.insert(work);
        }
        return id;
    }

    private static JsonObject lessonWork(JsonObject post, Store.Table works, Store.Table subs, Store.Table comments,
                                         Session session) {
        long id = Json.lng(post, "id", 0);
        JsonObject resp = post.deepCopy();
        JsonArray students = new JsonArray();
        int finished = 0;
        int commented = 0;
        List<JsonObject> list = works.where(w -> Json.lng(w, "defCircleId", 0) == id);
        for (JsonObject work : list) {
            long workId = Json.lng(work, "id", 0);
            JsonObject row = work.deepCopy();
            row.addProperty("my", session.isStudent() && Json.lng(work, "studentId", 0) == session.rowId);
            JsonArray rows = new JsonArray();
            for (JsonObject sub : subs.where(s -> Json.lng(s, "stuWorkId", 0) == workId)) {
                rows.add(sub);
            }
            row.add("subWorkOrComments", rows);
            students.add(row);
            if (!Json.str(work, "content").isEmpty()) {
                finished++;
            }
            if (work.has("score")) {
                commented++;
            }
        }
        resp.addProperty("total", list.size());
        resp.addProperty("finish", finished);
        resp.addProperty("commented", commented);
        resp.add("students", students);
        return resp;
    }

    private static void scored(Store.Table works, JsonObject work, JsonObject score) {
        JsonObject changes = new JsonObject();
        changes.addProperty("score", Json.integer(score, "score", 0));
        JsonObject extra = new JsonObject();
        extra.addProperty("commentId", Json.lng(score, "id", 0));
        changes.add("extra", extra);
        works.update(Json.lng(work, "id", 0), changes);
    }

    private static JsonObject subWork(JsonObject work, String type, String creator, String content) {
        JsonObject sub = new JsonObject();
        sub.addProperty("stuWorkId", Json.lng(work, "id", 0));
        sub.addProperty("type", type);
        sub.addProperty("defCircleId", Json.lng(work, "defCircleId", 0));
        sub.addProperty("clsInsId", Json.lng(work, "clsInsId", 0));
        sub.addProperty("clsDefId", Json.lng(work, "clsDefId", 0));
        sub.addProperty("studentId", Json.lng(work, "studentId", 0));
        sub.addProperty("studentName", Json.str(work, "studentName"));
        sub.addProperty("creator", creator);
        sub.addProperty("content", content);
        sub.addProperty("gmtCreated", Json.now());
        sub.addProperty("gmtModified", Json.now());
        return sub;
    }

    private static JsonObject post(JsonObject me, String type, String defId, String lessonId, String title, String content) {
        JsonObject post = new JsonObject();
        post.addProperty("type", type);
        post.addProperty("clsDefId", parse(defId));
        if (!lessonId.isEmpty()) {
            post.addProperty("clsInsId", parse(lessonId));
        }
        post.addProperty("title", title);
        post.addProperty("content", content);
        post.addProperty("creator", Json.str(me, "name"));
        post.addProperty("custName", Json.str(me, "name"));
        post.addProperty("custId", Json.lng(me, "staffCustId", 0));
        post.addProperty("gmtCreated", Json.now());
        post.addProperty("gmtModified", Json.now());
        return post;
    }

    private static JsonObject post(Store.Table posts, String id) {
        JsonObject post = posts.get(parse(id));
        if (post == null) {
            throw ApiError.failed("内容不存在或已删除");
        }
        return post;
    }

    /** A homework (post id) or a student's work (id from WORK_ID_START): the id comments hang on. */
    private static JsonObject commented(Store.Table posts, Store.Table works, String id) {
        JsonObject row = parse(id) >= WORK_ID_START ? works.get(parse(id)) : posts.get(parse(id));
        if (row == null) {
            throw ApiError.failed("作业不存在");
        }
        return row;
    }

    private static List<JsonObject> commentPage(Store.Table comments, String type, JsonObject target, JsonObject body) {
        long id = Json.lng(target, "id", 0);
        return Paging.cursor(comments.where(c -> type.equals(Json.str(c, "objectType")) && Json.lng(c, "objectId", 0) == id), body);
    }

    private static long addComment(Req req, Store store, Store.Table comments, String type, JsonObject target) {
        Session session = req.session();
        JsonObject body = req.body();
        if (Json.str(body, "content").trim().isEmpty()) {
            throw ApiError.failed("请输入评论内容");
        }
        JsonObject me = session.isStudent() ? store.table("students").get(session.rowId) : store.table("staff").get(session.rowId);
        JsonObject comment = new JsonObject();
        comment.addProperty("objectType", type);
        comment.addProperty("objectId", Json.lng(target, "id", 0));
        comment.addProperty("custId", session.isStudent() ? Json.lng(me, "custId", 0) : Json.lng(me, "staffCustId", 0));
        comment.addProperty("custName", Json.str(me, "name"));
        comment.addProperty("userId", Json.lng(me, "id", 0));
        comment.addProperty("userName", Json.str(me, "name"));
        comment.addProperty("content", Json.str(body, "content"));
        comment.addProperty("toUserId", Json.lng(body, "toUserId", 0));
        comment.addProperty("toName", Json.str(body, "toName"));
        comment.addProperty("gmtCreated", Json.now());
        comment.addProperty("gmtModified", Json.now());
        return Json.lng(comments.insert(comment), "id", 0);
    }

    private static void removeComments(Store.Table comments, String type, long id) {
        for (JsonObject c : comments.where(c -> type.equals(Json.str(c, "objectType")) && Json.lng(c, "objectId", 0) == id)) {
            comments.delete(Json.lng(c, "id", 0));
        }
    }

    private static JsonObject report(JsonObject staff, String content, String time) {
        JsonObject report = new JsonObject();
        report.addProperty("staffId", Json.lng(staff, "id", 0));
        report.addProperty("creator", Json.str(staff, "name"));
        report.addProperty("content", content);
        report.addProperty("gmtCreated", time);
        report.addProperty("gmtModified", time);
        return report;
    }

    private static JsonObject staff(Req req, Store store) {
        Session session = req.session();
        JsonObject me = session.isStaff() ? store.table("staff").get(session.rowId) : null;
        if (me == null) {
            throw ApiError.failed("仅老师可操作");
        }
        return me;
    }

    private static JsonObject student(Req req, Store store) {
        Session session = req.session();
        JsonObject me = session.isStudent() ? store.table("students").get(session.rowId) : null;
        if (me == null) {
            throw ApiError.failed("仅学员可提交作业");
        }
        return me;
    }

    private static List<String> strings(JsonObject body, String key) {
        List<String> out = new ArrayList<>();
        if (body.has(key) && body.get(key).isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray(key)) {
                if (!e.isJsonNull() && !e.getAsString().isEmpty()) {
                    out.add(e.getAsString());
                }
            }
        }
        return out;
    }

    private static long parse(String id) {
        try {
            return Long.parseLong(id.trim());
        } catch (NumberFormatException e) {
            throw ApiError.failed("无效的编号: " + id);
        }
    }

    private static String text(String text) {
        JsonObject content = new JsonObject();
        content.addProperty("text", text);
        content.add("medias", new JsonArray());
        return content.toString();
    }

    private static void seed(Store store, Store.Table posts, Store.Table works, Store.Table reports) {
        JsonObject teacher = store.table("staff").findBy("account", "teacher");
        JsonObject admin = store.table("staff").findBy("account", "admin");
        if (teacher == null || admin == null || posts.size() > 0) {
            return;
        }
        for (int i = 1; i <= 25; i++) {
            JsonObject post = post(teacher, "N", "501", "", "班级通知" + i, text("第" + i + "条通知的内容"));
            String time = String.format("2026-11-%02d 18:00:00", i);
            post.addProperty("gmtCreated", time);
            post.addProperty("gmtModified", time);
            posts.insert(post);
        }
        if (store.table("classIns").get(604) != null) {
            long homework = publishWork(store, posts, works, teacher, "604", "画一幅线条画", text("用三种线条画一幅画"));
            for (JsonObject work : works.where(w -> Json.lng(w, "defCircleId", 0) == homework && Json.lng(w, "studentId", 0) == 2)) {
                JsonObject changes = new JsonObject();
                changes.addProperty("content", "{\"text\":\"我的线条画\",\"medias\":[{\"mode\":\"IMAGE\",\"url\":\"https://cdn.example/circle/lines.jpg\"}]}");
                changes.addProperty("finishedAt", "2026-12-13 19:00:00");
                works.update(Json.lng(work, "id", 0), changes);
            }
        }
        for (int i = 1; i <= 18; i++) {
            JsonObject content = new JsonObject();
            content.addProperty("title", "第" + i + "周工作总结");
            content.addProperty("weekDate", String.format("2026-%02d-%02d", 1 + (i - 1) / 4, 1 + ((i - 1) % 4) * 7));
            content.addProperty("text", "本周完成了第" + i + "项工作");
            reports.insert(report(admin, content.toString(), String.format("2026-10-%02d 17:00:00", i)));
        }
        JsonObject content = new JsonObject();
        content.addProperty("title", "李老师的周报");
        content.addProperty("weekDate", "2026-12-07");
        content.addProperty("text", "完成英语启蒙A班三节课");
        reports.insert(report(teacher, content.toString(), "2026-12-11 17:00:00"));
    }
}
