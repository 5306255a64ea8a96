// Stand-in for the school's API server (stubs/server): the server's enums (cfg/type/{type}).
// Table "enums": rows {type, code, name, value}; each area seeds the rows of the enum types it uses.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class EnumArea implements Area {

    @Override
    public void register(Router router, Store store) {
        Store.Table enums = store.table("enums");

        // -> [EnumResp {code, name, value}] of that type, in seed order
        router.get("api/edu/v1/cfg/type/{type}", req -> {
            String type = req.var("type");
            JsonArray list = new JsonArray();
            for (JsonObject row : enums.where(r -> Json.str(r, "type").equals(type))) {
                list.add(Json.without(row, "type"));
            }
            return list;
        });
    }
}
