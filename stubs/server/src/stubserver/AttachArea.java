// Stand-in for the school's API server (stubs/server): file uploads ("cdn"), kept in memory and
// served back by URL.
package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

public class AttachArea implements Area {

    @Override
    public void register(Router router, Store store) {
        // multipart part "file" -> UploadResp {url}
        router.post("api/edu/v1/attch/cdn", req -> {
            req.session();
            Req.Part file = req.part("file");
            if (file == null) {
                throw ApiError.failed("请选择要上传的文件");
            }
            String key = store.putUpload(file.filename, file.contentType, file.bytes);
            JsonObject resp = new JsonObject();
            resp.addProperty("url", req.baseUrl() + "files/" + key);
            return resp;
        });
        router.get("files/{key}", req -> {
            Store.Upload upload = store.upload(req.var("key"));
            if (upload == null) {
                return new Router.Raw(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
            return new Router.Raw(upload.contentType, upload.bytes);
        });
    }
}
