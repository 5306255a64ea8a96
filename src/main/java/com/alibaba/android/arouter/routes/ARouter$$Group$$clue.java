/*
 * Registers the six "clue" group activity routes into the path-keyed atlas. Each route has a
 * parameter map that records the kind of every extra it accepts. The same key can have a different
 * kind on different routes, so each map stands alone.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.qualaren.ycl.clue.AddFollowActivity;
import com.qualaren.ycl.clue.ClueDetailActivity;
import com.qualaren.ycl.clue.ClueListActivity;
import com.qualaren.ycl.clue.ClueSearchActivity;
import com.qualaren.ycl.clue.CreateClueActivity;
import com.qualaren.ycl.clue.InviteDemoActivity;
import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$clue implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        Map<String, Integer> listParams = new HashMap<>();
        listParams.put("type", 8); // TypeKind.STRING.ordinal()
        atlas.put("/clue/list",
                RouteMeta.build(RouteType.ACTIVITY, ClueListActivity.class, "/clue/list", "clue", listParams, -1, -2147483648));
        Map<String, Integer> detailParams = new HashMap<>();
        // clueId is declared LONG (4) here and on /clue/addFollow, but STRING (8) on
        // /clue/inviteDemo. Callers must put the extra with the kind declared by the route they
        // target.
        detailParams.put("clueId", 4); // TypeKind.LONG.ordinal()
        atlas.put("/clue/detail",
                RouteMeta.build(RouteType.ACTIVITY, ClueDetailActivity.class, "/clue/detail", "clue", detailParams, -1, -2147483648));
        Map<String, Integer> createParams = new HashMap<>();
        // An OBJECT extra such as clueResp goes through the router's SerializationService, which
        // ARouter$$Providers$$app maps to JsonServiceImpl.
        createParams.put("clueResp", 11); // TypeKind.OBJECT.ordinal()
        atlas.put("/clue/create",
                RouteMeta.build(RouteType.ACTIVITY, CreateClueActivity.class, "/clue/create", "clue", createParams, -1, -2147483648));
        Map<String, Integer> searchParams = new HashMap<>();
        searchParams.put("clueType", 8);
        atlas.put("/clue/search",
                RouteMeta.build(RouteType.ACTIVITY, ClueSearchActivity.class, "/clue/search", "clue", searchParams, -1, -2147483648));
        Map<String, Integer> followParams = new HashMap<>();
        followParams.put("clueId", 4);
        atlas.put("/clue/addFollow",
                RouteMeta.build(RouteType.ACTIVITY, AddFollowActivity.class, "/clue/addFollow", "clue", followParams, -1, -2147483648));
        Map<String, Integer> inviteParams = new HashMap<>();
        // contact is also OBJECT (11), so it needs the same serialization service to travel in the
        // Intent. The clueId beside it is a string on this route.
        inviteParams.put("contact", 11);
        inviteParams.put("clueId", 8);
        atlas.put("/clue/inviteDemo",
                RouteMeta.build(RouteType.ACTIVITY, InviteDemoActivity.class, "/clue/inviteDemo", "clue", inviteParams, -1, -2147483648));
    }
}
