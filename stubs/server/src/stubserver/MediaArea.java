// Stand-in for the school's API server (stubs/server): video uploads and downloads (app packages
// video, gallery and base CommonApi). Tables: "webUploads" (upload slots handed out by attch/web:
// {name, key once the bytes arrived}) and "vodMedia" (VOD videos {videoId, title}, shared with
// CoursewareArea, which hands out their play auths; uploads add {uploadAuth, key}). The H5 host's
// page (the app's web pages live under "/#/...") is served at "/".
package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;

/**
 * Registers two upload paths and their downloads on the router. attch/web inserts a named slot and
 * builds its file and upload URLs from the id the store gives it on insert; the PUT stores the
 * body and records putUpload's key on the slot, and the file route serves it or answers 404.
 * media/vod/up/url inserts a titled row with a random 24-byte Base64 token, and its PUT stores the
 * bytes only when Authorization equals that token. A download URL exists only once such a PUT has
 * set the key.
 */
public class MediaArea implements Area {

    private final SecureRandom random = new SecureRandom();

    @Override
    public void register(Router router, Store store) {
        Store.Table slots = store.table("webUploads");
        Store.Table media = store.table("vodMedia");

        // ?fileName= -> VideoUploadStrategyResp {name, url, uploadUrl, id}; the client PUTs the
        // bytes to uploadUrl, after which url serves them
        router.get("api/edu/v1/attch/web", req -> {
            req.session();
            String name = req.query("fileName").trim();
            if (name.isEmpty()) {
                throw ApiError.failed("文件名为空");
            }
            JsonObject slot = new JsonObject();
            slot.addProperty("name", name);
            slots.insert(slot);
            long id = Json.lng(slot, "id", 0);
            JsonObject resp = new JsonObject();
            resp.addProperty("name", name);
            resp.addProperty("url", req.baseUrl() + "attch/web/file/" + id);
            resp.addProperty("uploadUrl", req.baseUrl() + "attch/web/upload/" + id);
            resp.addProperty("id", id);
            return resp;
        });
        router.put("attch/web/upload/{id}", req -> {
            JsonObject slot = slots.get(Json.lng(idOf(req), "id", 0));
            if (slot == null) {
                return new Router.Raw(404, "text/plain; charset=utf-8", bytes("no such upload"));
            }
            String type = req.exchange.getRequestHeaders().getFirst("Content-Type");
            slot.addProperty("key", store.putUpload(Json.str(slot, "name"), type == null ? "application/octet-stream" : type, req.bodyBytes()));
            return new Router.Raw("text/plain; charset=utf-8", bytes("ok"));
        });
        router.get("attch/web/file/{id}", req -> served(store, slots.get(Json.lng(idOf(req), "id", 0))));

        // {fileName} -> VideoUploadAuthResp {videoId, mediaId, uploadAddress, uploadAuth}; the VOD
        // client PUTs the file to uploadAddress with uploadAuth as its Authorization
        router.post("api/edu/v1/media/vod/up/url", req -> {
            req.session();
            String name = Json.str(req.body(), "fileName").trim();
            if (name.isEmpty()) {
                throw ApiError.failed("文件名为空");
            }
            byte[] token = new byte[24];
            random.nextBytes(token);
            JsonObject video = new JsonObject();
            video.addProperty("title", name);
            video.addProperty("uploadAuth", Base64.getEncoder().encodeToString(token));
            media.insert(video);
            String videoId = "vod-up-" + Json.str(video, "id");
            video.addProperty("videoId", videoId);
            JsonObject resp = new JsonObject();
            resp.addProperty("videoId", videoId);
            resp.addProperty("mediaId", videoId);
            resp.addProperty("uploadAddress", req.baseUrl() + "media/vod/upload/" + videoId);
            resp.addProperty("uploadAuth", Json.str(video, "uploadAuth"));
            return resp;
        });
        router.put("media/vod/upload/{videoId}", req -> {
            JsonObject video = media.findBy("videoId", req.var("videoId"));
            if (video == null) {
                return new Router.Raw(404, "text/plain; charset=utf-8", bytes("no such video"));
            }
            String auth = req.exchange.getRequestHeaders().getFirst("Authorization");
            if (Json.str(video, "uploadAuth").isEmpty() || !Json.str(video, "uploadAuth").equals(auth)) {
                return new Router.Raw(401, "text/plain; charset=utf-8", bytes("bad upload auth"));
            }
            video.addProperty("key", store.putUpload(Json.str(video, "title"), "video/mp4", req.bodyBytes()));
            return new Router.Raw("text/plain; charset=utf-8", bytes("ok"));
        });

        // ?mediaId= -> the URL the video's file downloads from
        router.get("api/edu/v1/media/download/url", req -> {
            req.session();
            JsonObject video = media.findBy("videoId", req.query("mediaId"));
            if (video == null) {
                throw ApiError.failed("视频不存在");
            }
            if (Json.str(video, "key").isEmpty()) {
                throw ApiError.failed("该视频暂不支持下载");
            }
            return req.baseUrl() + "files/" + Json.str(video, "key");
        });

        // -> the compression quality for uploads: LD, SD or HD
        router.get("api/edu/v1/media/vod/quantity", req -> "SD");

        // the H5 host's page; the app's routes follow "#", which browsers do not send
        router.get("", req -> new Router.Raw("text/html; charset=utf-8", bytes(
                "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>学校资讯</title></head>"
                        + "<body><h1>学校资讯</h1><p>学校的新闻与活动。</p></body></html>")));
    }

    private static JsonObject idOf(Req req) {
        JsonObject o = new JsonObject();
        o.addProperty("id", req.var("id"));
        return o;
    }

    private static Object served(Store store, JsonObject slot) {
        Store.Upload upload = slot == null ? null : store.upload(Json.str(slot, "key"));
        if (upload == null) {
            return new Router.Raw(404, "text/plain; charset=utf-8", bytes("not found"));
        }
        return new Router.Raw(upload.contentType, upload.bytes);
    }

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }
}
