// Stand-in for the school's API server (stubs/server): courseware (app package courseware).
// Tables: "courseLevels" (the languages {id, name}), "courseGrades" ({levelId, name, encryptId,
// sortNo, flag: Y when the school is authorised}), "courseItems" (CoursewareResp rows keyed by
// encryptId, under gradeEncryptId), "vodMedia" (VOD videos {videoId, title}), "vodPlayAuths" (the
// play auths handed out) and "courseFiles" (the teaching PDFs {encryptId, name}, served by
// api/edu/v1/attch?id=). Seeded here when the seed file has none.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

public class CoursewareArea implements Area {

    private final SecureRandom random = new SecureRandom();

    @Override
    public void register(Router router, Store store) {
        Store.Table levels = store.table("courseLevels");
        Store.Table grades = store.table("courseGrades");
        Store.Table items = store.table("courseItems");
        Store.Table media = store.table("vodMedia");
        Store.Table playAuths = store.table("vodPlayAuths");
        Store.Table files = store.table("courseFiles");
        if (levels.size() == 0) {
            seed(levels, grades, items, media, files);
        }

        // -> [LanguageResp {id, name}]
        router.get("api/edu/v1/course/levels", req -> {
            req.session();
            JsonArray result = new JsonArray();
            for (JsonObject level : levels.all()) {
                result.add(level);
            }
            return result;
        });

        // ?levelId= -> [GradeResp {name, encryptId, flag}] of the language, in order
        router.get("api/edu/v1/course/authed/status", req -> {
            req.session();
            String levelId = req.query("levelId");
            List<JsonObject> found = grades.where(g -> Json.str(g, "levelId").equals(levelId));
            found.sort(Comparator.comparingLong(g -> Json.lng(g, "sortNo", 0)));
            JsonArray result = new JsonArray();
            for (JsonObject g : found) {
                result.add(g);
            }
            return result;
        });

        // ?encryptId=<grade> -> [CoursewareResp] of an authorised grade, in order
        router.get("api/edu/v1/course/items", req -> {
            req.session();
            JsonObject grade = authedGrade(grades, req.query("encryptId"));
            List<JsonObject> found = items.where(i -> Json.str(i, "gradeEncryptId").equals(Json.str(grade, "encryptId")));
            found.sort(Comparator.comparingLong(i -> Json.lng(i, "sortNo", 0)));
            JsonArray result = new JsonArray();
            for (JsonObject i : found) {
                result.add(i);
            }
            return result;
        });

        // ?encryptId=<item> -> CoursewareResp
        router.get("api/edu/v1/course/item/detail", req -> {
            req.session();
            JsonObject item = items.findBy("encryptId", req.query("encryptId"));
            if (item == null) {
                throw ApiError.failed("课件不存在");
            }
            authedGrade(grades, Json.str(item, "gradeEncryptId"));
            return item;
        });

        // ?mediaId= -> VideoAuth {videoId, playAuth}; each call hands out a new play auth
        router.get("api/edu/v1/media/vod/play/auth", req -> {
            req.session();
            JsonObject video = media.findBy("videoId", req.query("mediaId"));
            if (video == null) {
                throw ApiError.failed("视频不存在");
            }
            byte[] token = new byte[24];
            random.nextBytes(token);
            JsonObject auth = new JsonObject();
            auth.addProperty("videoId", Json.str(video, "videoId"));
            auth.addProperty("playAuth", Base64.getEncoder().encodeToString(token));
            auth.addProperty("gmtCreated", Json.now());
            playAuths.insert(auth);
            JsonObject resp = new JsonObject();
            resp.addProperty("videoId", Json.str(auth, "videoId"));
            resp.addProperty("playAuth", Json.str(auth, "playAuth"));
            return resp;
        });

        // ?id=<encryptId> -> the PDF file (opened by the PDF viewer as a URL, without the session)
        router.get("api/edu/v1/attch", req -> {
            JsonObject file = files.findBy("encryptId", req.query("id"));
            if (file == null) {
                return new Router.Raw(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
            return new Router.Raw("application/pdf", pdf(Json.str(file, "name")));
        });
    }

    /** The grade by its encryptId, which the school must be authorised for. */
    private static JsonObject authedGrade(Store.Table grades, String encryptId) {
        JsonObject grade = grades.findBy("encryptId", encryptId);
        if (grade == null) {
            throw ApiError.failed("级别不存在");
        }
        if (!"Y".equals(Json.str(grade, "flag"))) {
            throw ApiError.failed("校区未获得该级别的授权");
        }
        return grade;
    }

    /** A one-page PDF with the file's title (ASCII letters only; others become '?'). */
    static byte[] pdf(String title) {
        String text = title.replaceAll("[^ -~]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        String stream = "BT /F1 18 Tf 40 780 Td (" + text + ") Tj ET";
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [3 0 R] /Count 1 >>");
        objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R"
                + " /Resources << /Font << /F1 5 0 R >> >> >>");
        objects.add("<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.size(); i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n");
        }
        int start = out.size();
        write(out, xref + "trailer\n<< /Size " + (objects.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.US_ASCII);
        out.write(b, 0, b.length);
    }

    private static void seed(Store.Table levels, Store.Table grades, Store.Table items, Store.Table media,
                             Store.Table files) {
        level(levels, 1, "少儿美术");
        level(levels, 2, "少儿舞蹈");
        level(levels, 3, "少儿声乐");
        grade(grades, 1, "一级", "g-art-1", 1, "Y");
        grade(grades, 1, "二级", "g-art-2", 2, "Y");
        grade(grades, 2, "启蒙", "g-dance-1", 1, "Y");
        grade(grades, 3, "初级", "g-voice-1", 1, "N");
        grade(grades, 3, "中级", "g-voice-2", 2, "Y");
        item(items, "g-art-1", "ci-1001", "线条的魔法", 1, "N", "常规课件", "vod-1001",
                tutorial("线条的魔法-教师教案", "pdf-1001"), tutorial("线条的魔法-学生手册", "pdf-1002"));
        item(items, "g-art-1", "ci-1002", "色彩的故事", 2, "O", "公开课件", "vod-1002",
                tutorial("色彩的故事-教师教案", "pdf-1003"), tutorial("色彩的故事-学生手册", ""));
        item(items, "g-art-1", "ci-1003", "手工折纸", 3, "N", "常规课件", "", null, null);
        item(items, "g-art-2", "ci-1004", "水彩风景", 1, "P", "演出课件", "vod-1003",
                tutorial("水彩风景-教师教案", "pdf-1004"), null);
        item(items, "g-dance-1", "ci-1005", "小小芭蕾", 1, "N", "常规课件", "vod-1004", null, null);
        item(items, "g-voice-1", "ci-1006", "发声练习", 1, "N", "常规课件", "vod-1005", null, null);
        item(items, "g-voice-2", "ci-1007", "合唱入门", 1, "O", "公开课件", "vod-1006", null, null);
        String[][] videos = {{"vod-1001", "线条的魔法"}, {"vod-1002", "色彩的故事"}, {"vod-1003", "水彩风景"},
                {"vod-1004", "小小芭蕾"}, {"vod-1005", "发声练习"}, {"vod-1006", "合唱入门"}};
        for (String[] v : videos) {
            JsonObject row = new JsonObject();
            row.addProperty("videoId", v[0]);
            row.addProperty("title", v[1]);
            media.insert(row);
        }
        String[][] pdfs = {{"pdf-1001", "线条的魔法-教师教案"}, {"pdf-1002", "线条的魔法-学生手册"},
                {"pdf-1003", "色彩的故事-教师教案"}, {"pdf-1004", "水彩风景-教师教案"}};
        for (String[] p : pdfs) {
            JsonObject row = new JsonObject();
            row.addProperty("encryptId", p[0]);
            row.addProperty("name", p[1]);
            files.insert(row);
        }
    }

    private static void level(Store.Table levels, long id, String name) {
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("name", name);
        levels.insert(row);
    }

    private static void grade(Store.Table grades, long levelId, String name, String encryptId, int sortNo, String flag) {
        JsonObject row = new JsonObject();
        row.addProperty("levelId", String.valueOf(levelId));
        row.addProperty("name", name);
        row.addProperty("encryptId", encryptId);
        row.addProperty("sortNo", sortNo);
        row.addProperty("flag", flag);
        grades.insert(row);
    }

    private static JsonObject tutorial(String name, String encryptId) {
        JsonObject t = new JsonObject();
        t.addProperty("name", name);
        t.addProperty("encryptId", encryptId);
        return t;
    }

    private static void item(Store.Table items, String grade, String encryptId, String name, int sortNo, String status,
                             String typeDesc, String videoAuthId, JsonObject tutorial, JsonObject studentTutorial) {
        JsonObject row = new JsonObject();
        row.addProperty("gradeEncryptId", grade);
        row.addProperty("encryptId", encryptId);
        row.addProperty("name", name);
        row.addProperty("sortNo", sortNo);
        row.addProperty("status", status);
        row.addProperty("courseTypeDesc", typeDesc);
        row.addProperty("videoAuthId", videoAuthId);
        if (tutorial != null) {
            row.add("tutorial", tutorial);
        }
        if (studentTutorial != null) {
            row.add("studentTutorial", studentTutorial);
        }
        items.insert(row);
    }
}
