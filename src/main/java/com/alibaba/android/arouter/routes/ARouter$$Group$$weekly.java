/*
 * Registers three "weekly" group activity routes: list and write with no extras, and read, which
 * takes a string tag.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.qualaren.ycl.weekly.ReadActivity;
import com.qualaren.ycl.weekly.WeeklyListActivity;
import com.qualaren.ycl.weekly.WriteActivity;
import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$weekly implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // param types are TypeKind ordinals: 8 string
        atlas.put("/weekly/list",
                RouteMeta.build(RouteType.ACTIVITY, WeeklyListActivity.class, "/weekly/list", "weekly", null, -1, -2147483648));
        // The read route is the only one here with a param map, and it holds a single tag key.
        Map<String, Integer> readParams = new HashMap<>();
        readParams.put("tag", 8);
        atlas.put("/weekly/read",
                RouteMeta.build(RouteType.ACTIVITY, ReadActivity.class, "/weekly/read", "weekly", readParams, -1, -2147483648));
        // Write passes null params like the list route, so no extra kinds are declared for it.
        atlas.put("/weekly/write",
                RouteMeta.build(RouteType.ACTIVITY, WriteActivity.class, "/weekly/write", "weekly", null, -1, -2147483648));
    }
}
