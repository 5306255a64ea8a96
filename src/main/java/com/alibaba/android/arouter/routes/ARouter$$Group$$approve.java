/*
 * Registers the two approval screens under the "approve" group: loadInto adds both to the
 * path-keyed atlas it is handed, the list route with no declared extras and the detail route with
 * three typed extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.qualaren.ycl.teacher.approve.ApproveDetailActivity;
import com.qualaren.ycl.teacher.approve.ApproveListActivity;
import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$approve implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/approve/list",
                RouteMeta.build(RouteType.ACTIVITY, ApproveListActivity.class, "/approve/list", "approve", null, -1, -2147483648));
        // Each map entry pairs an extra key with a kind code the router uses when it fills or
        // converts that extra. A null map, as on the list route, declares no extras at all.
        Map<String, Integer> detailParams = new HashMap<>();
        detailParams.put("pid", 4); // TypeKind.LONG.ordinal()
        detailParams.put("tid", 4); // TypeKind.LONG.ordinal()
        detailParams.put("type", 0); // TypeKind.BOOLEAN.ordinal()
        atlas.put("/approve/detail",
                RouteMeta.build(RouteType.ACTIVITY, ApproveDetailActivity.class, "/approve/detail", "approve", detailParams, -1, -2147483648));
    }
}
