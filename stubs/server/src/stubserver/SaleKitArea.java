// Stand-in for the school's API server (stubs/server): the sale kit (app packages salekit,
// salekit_api). Tables: "saleKitChannels" (article channels {code, name, title, bigIcon, pid, rank};
// the sale kit's categories are the children of "courseIntroduction") and "saleKitArticles"
// (SaleCourse rows under channelCode; type V or M is a video played by videoEncryptId, others open
// the courseware item named by encryptId). Seeded here when the seed file has none.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

public class SaleKitArea implements Area {

    public static final String ROOT = "courseIntroduction";

    @Override
    public void register(Router router, Store store) {
        Store.Table channels = store.table("saleKitChannels");
        Store.Table articles = store.table("saleKitArticles");
        if (channels.size() == 0) {
            seed(channels, articles);
        }

        // ?code= -> [SaleCourseCategory] children of the channel named by code (default: the root)
        router.get("api/edu/v1/channel/children/" + ROOT, req -> {
            req.session();
            String code = req.query("code");
            JsonObject parent = channels.findBy("code", code.isEmpty() ? ROOT : code);
            JsonArray result = new JsonArray();
            if (parent != null) {
                List<JsonObject> children = channels.where(c -> Json.lng(c, "pid", 0) == Json.lng(parent, "id", -1));
                children.sort(Comparator.comparingLong(c -> Json.lng(c, "rank", 0)));
                for (JsonObject c : children) {
                    result.add(c);
                }
            }
            return result;
        });

        // {limit} -> SaleCourseResp {direct, limit, count (more exist), result: newest first}
        router.post("api/edu/v1/article/page/public/{code}", req -> {
            req.session();
            String code = req.var("code");
            int limit = Json.integer(req.body(), "limit", 10);
            List<JsonObject> found = articles.where(a -> Json.str(a, "channelCode").equals(code)
                    && "Y".equals(Json.str(a, "status")));
            found.sort((a, b) -> Json.str(b, "publishDate").compareTo(Json.str(a, "publishDate")));
            JsonArray result = new JsonArray();
            for (int i = 0; i < found.size() && i < limit; i++) {
                result.add(found.get(i));
            }
            JsonObject resp = new JsonObject();
            resp.addProperty("direct", "N");
            resp.addProperty("limit", limit);
            resp.addProperty("count", found.size() > limit);
            resp.add("result", result);
            return resp;
        });
    }

    private static void seed(Store.Table channels, Store.Table articles) {
        channel(channels, 1, ROOT, "课程介绍", 0, 0);
        channel(channels, 2, "artCourse", "美术课程", 1, 1);
        channel(channels, 3, "danceCourse", "舞蹈课程", 1, 2);
        channel(channels, 4, "voiceCourse", "声乐课程", 1, 3);
        article(articles, "artCourse", "美术体验课", "带孩子认识线条与色彩", "V", "", "enc-v-2001", "2020-06-01 10:00:00");
        article(articles, "artCourse", "线条的魔法", "一级第一课课件", "A", "ci-1001", "", "2020-06-03 10:00:00");
        article(articles, "artCourse", "家长说美术课", "学员家长的课堂感受", "M", "", "enc-v-2002", "2020-06-05 10:00:00");
        article(articles, "danceCourse", "小小芭蕾", "启蒙第一课课件", "A", "ci-1005", "", "2020-06-02 10:00:00");
    }

    private static void channel(Store.Table channels, long id, String code, String name, long pid, int rank) {
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("code", code);
        row.addProperty("name", name);
        row.addProperty("title", name);
        row.addProperty("bigIcon", "");
        row.addProperty("pid", pid);
        row.addProperty("rank", rank);
        row.addProperty("isPublic", "Y");
        channels.insert(row);
    }

    private static void article(Store.Table articles, String channelCode, String title, String intro, String type,
                                String encryptId, String videoEncryptId, String publishDate) {
        JsonObject row = new JsonObject();
        row.addProperty("channelCode", channelCode);
        row.addProperty("title", title);
        row.addProperty("intro", intro);
        row.addProperty("coverPhoto", "");
        row.addProperty("type", type);
        row.addProperty("encryptId", encryptId);
        row.addProperty("videoEncryptId", videoEncryptId);
        row.addProperty("publishDate", publishDate);
        row.addProperty("status", "Y");
        row.addProperty("isPublic", "Y");
        articles.insert(row);
    }
}
