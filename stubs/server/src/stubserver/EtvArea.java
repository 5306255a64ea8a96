// Stand-in for the school's API server (stubs/server): the class-review short videos ("etv", app
// packages etv and etv_api). Tables: "etvs" (EtvResp rows; content is the JSON string the app
// published, studentId the publisher: a student's row id or a staff member's staffCustId),
// "etvLikes" ({etvId, user}) and "etvComments" (CommentResp rows under objectId). Seeded here with
// a few videos when empty.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

public class EtvArea implements Area {

    @Override
    public void register(Router router, Store store) {
        Store.Table etvs = store.table("etvs");
        Store.Table likes = store.table("etvLikes");
        Store.Table comments = store.table("etvComments");
        if (etvs.size() == 0) {
            seed(store, etvs);
        }

        // ?liked=Y, {lastId, pageSize} -> [EtvResp], newest first, with the caller's likeFlag
        router.post("api/edu/v1/class/student/tv/page/list", req -> {
            String user = userKey(req);
            return page(req, Paging.cursor(etvs.all(), req.body()), likes, user);
        });

        // ?liked=Y, {lastId, pageSize} -> [EtvResp] published by the caller
        router.post("api/edu/v1/class/student/tv/page/list/my", req -> {
            Publisher me = publisher(req, store);
            List<JsonObject> mine = etvs.where(e -> Json.str(e, "studentId").equals(me.id));
            return page(req, Paging.cursor(mine, req.body()), likes, userKey(req));
        });

        // {lastId, pageSize} -> MyEtvResp {resultList: the videos the caller likes, by etv id}
        router.post("api/edu/v1/class/student/tv/my/like/page", req -> {
            String user = userKey(req);
            List<JsonObject> liked = etvs.where(e -> isLiked(likes, Json.str(e, "id"), user));
            JsonObject body = req.body();
            List<JsonObject> rows = Paging.cursor(liked, body);
            JsonObject resp = new JsonObject();
            resp.add("resultList", page(req, rows, likes, user));
            resp.addProperty("lastId", rows.isEmpty() ? 0 : Json.lng(rows.get(rows.size() - 1), "id", 0));
            resp.addProperty("pageSize", Json.integer(body, "pageSize", 20));
            resp.addProperty("totalItem", liked.size());
            return resp;
        });

        // {} -> MyEtvResp {resultList: the most liked videos}
        router.post("api/edu/v1/class/student/tv/page/favorite/turning", req -> {
            String user = userKey(req);
            List<JsonObject> all = etvs.all();
            all.sort((a, b) -> Long.compare(Json.lng(b, "liked", 0), Json.lng(a, "liked", 0)));
            JsonObject resp = new JsonObject();
            resp.add("resultList", page(req, all.subList(0, Math.min(4, all.size())), likes, user));
            resp.addProperty("totalItem", all.size());
            return resp;
        });

        // ?flag=Y|N -> 1 when the caller's like changed, 0 when it was already so
        router.put("api/edu/v1/class/student/tv/like/{eid}", req -> {
            String user = userKey(req);
            JsonObject etv = etv(etvs, req.var("eid"));
            String etvId = Json.str(etv, "id");
            boolean want = "Y".equals(req.query("flag"));
            if (!want && !"N".equals(req.query("flag"))) {
                throw ApiError.failed("flag 只能是 Y 或 N");
            }
            List<JsonObject> mine = likes.where(l -> Json.str(l, "etvId").equals(etvId) && Json.str(l, "user").equals(user));
            if (want == !mine.isEmpty()) {
                return 0;
            }
            if (want) {
                JsonObject like = new JsonObject();
                like.addProperty("etvId", etvId);
                like.addProperty("user", user);
                likes.insert(like);
            } else {
                likes.delete(Json.lng(mine.get(0), "id", 0));
            }
            etv.addProperty("liked", likes.where(l -> Json.str(l, "etvId").equals(etvId)).size());
            return 1;
        });

        // {lastId, pageSize} -> [CommentResp] of the video, newest first
        router.post("api/edu/v1/class/student/tv/comment/{id}", req -> {
            req.session();
            String etvId = Json.str(etv(etvs, req.var("id")), "id");
            List<JsonObject> rows = Paging.cursor(comments.where(c -> Json.str(c, "objectId").equals(etvId)), req.body());
            JsonArray result = new JsonArray();
            for (JsonObject c : rows) {
                JsonObject r = c.deepCopy();
                r.addProperty("id", Json.str(c, "id"));
                result.add(r);
            }
            return result;
        });

        // {content, toUserId ("" for a comment, else the custId replied to), toName} -> the new id;
        // ids go out as numbers (CommentResp reads userId, custId and toUserId as Long)
        router.put("api/edu/v1/class/student/tv/comment/{id}", req -> {
            Publisher me = publisher(req, store);
            JsonObject etv = etv(etvs, req.var("id"));
            JsonObject body = req.body();
            String content = Json.str(body, "content").trim();
            if (content.isEmpty()) {
                throw ApiError.failed("请输入评论内容");
            }
            String etvId = Json.str(etv, "id");
            JsonObject c = new JsonObject();
            c.addProperty("objectId", etvId);
            c.addProperty("objectType", "ETV");
            c.addProperty("userId", me.id);
            c.addProperty("userName", me.name);
            c.addProperty("custId", me.id);
            c.addProperty("custName", me.name);
            c.addProperty("toUserId", Json.lng(body, "toUserId", 0));
            c.addProperty("toName", Json.str(body, "toName"));
            c.addProperty("content", content);
            c.addProperty("pid", 0);
            c.addProperty("gmtModified", Json.now());
            comments.insert(c);
            etv.addProperty("commented", comments.where(x -> Json.str(x, "objectId").equals(etvId)).size());
            return Json.lng(c, "id", 0);
        });

        // {content: "{url, thumbUrl, text, thumbLocalPath}"} -> the new id
        router.post("api/edu/v1/class/student/tv/create", req -> {
            Publisher me = publisher(req, store);
            String content = Json.str(req.body(), "content");
            JsonObject parsed;
            try {
                parsed = Json.GSON.fromJson(content, JsonObject.class);
            } catch (RuntimeException e) {
                parsed = null;
            }
            if (parsed == null || Json.str(parsed, "url").isEmpty()) {
                throw ApiError.failed("视频地址为空");
            }
            String now = Json.now();
            JsonObject etv = new JsonObject();
            etv.addProperty("creator", me.name);
            etv.addProperty("modifier", me.name);
            etv.addProperty("gmtCreated", now);
            etv.addProperty("gmtModified", now);
            etv.addProperty("studentName", me.name);
            etv.addProperty("studentId", me.id);
            etv.addProperty("custName", me.name);
            etv.addProperty("content", content);
            etv.addProperty("liked", 0);
            etv.addProperty("commented", 0);
            etv.addProperty("favorite", "N");
            etvs.insert(etv);
            return Json.lng(etv, "id", 0);
        });

        // -> the deleted id; only the publisher may delete
        router.delete("api/edu/v1/class/student/tv/delete/{id}", req -> {
            Publisher me = publisher(req, store);
            JsonObject etv = etv(etvs, req.var("id"));
            if (!Json.str(etv, "studentId").equals(me.id)) {
                throw ApiError.failed("只能删除自己发布的视频");
            }
            long id = Json.lng(etv, "id", 0);
            etvs.delete(id);
            for (JsonObject l : likes.where(l -> Json.lng(l, "etvId", 0) == id)) {
                likes.delete(Json.lng(l, "id", 0));
            }
            for (JsonObject c : comments.where(c -> Json.lng(c, "objectId", 0) == id)) {
                comments.delete(Json.lng(c, "id", 0));
            }
            return id;
        });
    }

    /** Who is asking: a student's row id or a staff member's staffCustId, and the name. */
    static final class Publisher {
        final String id;
        final String name;

        Publisher(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    static Publisher publisher(Req req, Store store) {
        Session s = req.session();
        if (s.isStudent()) {
            JsonObject student = store.table("students").get(s.rowId);
            return new Publisher(String.valueOf(s.rowId), student == null ? "" : Json.str(student, "name"));
        }
        JsonObject staff = store.table("staff").get(s.rowId);
        return new Publisher(staff == null ? "" : Json.str(staff, "staffCustId"), staff == null ? "" : Json.str(staff, "name"));
    }

    private static String userKey(Req req) {
        Session s = req.session();
        return s.kind + ":" + s.rowId;
    }

    private static JsonObject etv(Store.Table etvs, String id) {
        JsonObject etv;
        try {
            etv = etvs.get(Long.parseLong(id));
        } catch (NumberFormatException e) {
            etv = null;
        }
        if (etv == null) {
            throw ApiError.failed("视频不存在或已删除");
        }
        return etv;
    }

    private static boolean isLiked(Store.Table likes, String etvId, String user) {
        return !likes.where(l -> Json.str(l, "etvId").equals(etvId) && Json.str(l, "user").equals(user)).isEmpty();
    }

    /**
     * EtvResp rows with id as a string and the caller's likeFlag (Y/N); file paths this server
     * keeps ("files/...") in the content become URLs on the host the caller reached.
     */
    private static JsonArray page(Req req, List<JsonObject> rows, Store.Table likes, String user) {
        JsonArray result = new JsonArray();
        for (JsonObject e : rows) {
            JsonObject r = e.deepCopy();
            JsonObject content = Json.GSON.fromJson(Json.str(e, "content"), JsonObject.class);
            if (content != null) {
                for (String key : new String[]{"url", "thumbUrl"}) {
                    if (Json.str(content, key).startsWith("files/")) {
                        content.addProperty(key, req.baseUrl() + Json.str(content, key));
                    }
                }
                r.addProperty("content", Json.GSON.toJson(content));
            }
            r.addProperty("id", Json.str(e, "id"));
            r.addProperty("likeFlag", isLiked(likes, Json.str(e, "id"), user) ? "Y" : "N");
            result.add(r);
        }
        return result;
    }

    /** A few published videos: the files are kept as uploads so their URLs play and download. */
    private static void seed(Store store, Store.Table etvs) {
        String[][] rows = {
                {"1", "张小明", "画画课上的小作品", "2023-10-10 16:00:00"},
                {"2", "张小红", "第一次登台表演", "2023-10-11 17:30:00"},
                {"1002", "李老师", "本周课堂回顾", "2023-10-12 18:00:00"},
        };
        for (String[] r : rows) {
            String key = store.putUpload("etv-" + r[0] + ".mp4", "video/mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
            JsonObject content = new JsonObject();
            content.addProperty("url", "files/" + key);
            content.addProperty("thumbUrl", "");
            content.addProperty("text", r[2]);
            content.addProperty("thumbLocalPath", "");
            JsonObject etv = new JsonObject();
            etv.addProperty("creator", r[1]);
            etv.addProperty("modifier", r[1]);
            etv.addProperty("gmtCreated", r[3]);
            etv.addProperty("gmtModified", r[3]);
            etv.addProperty("studentName", r[1]);
            etv.addProperty("studentId", r[0]);
            etv.addProperty("custName", r[1]);
            etv.addProperty("content", Json.GSON.toJson(content));
            etv.addProperty("liked", 0);
            etv.addProperty("commented", 0);
            etv.addProperty("favorite", "N");
            etvs.insert(etv);
        }
    }
}
