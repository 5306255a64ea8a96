/*
 * Registers the detail route of the "stuClazz" group, which takes a string clazzId and a FLOAT
 * stuFinishedHour.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.qualaren.ycl.clazz.StuClazzDetailActivity;
import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$stuClazz implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // This group is separate from "clazz", so its detail route loads only when a /stuClazz
        // path is first requested, not together with ClazzDetailActivity.
        Map<String, Integer> params = new HashMap<>();
        params.put("clazzId", 8); // TypeKind.STRING.ordinal()
        params.put("stuFinishedHour", 6); // TypeKind.FLOAT.ordinal()
        atlas.put("/stuClazz/detail",
                RouteMeta.build(RouteType.ACTIVITY, StuClazzDetailActivity.class, "/stuClazz/detail", "stuClazz", params, -1, -2147483648));
    }
}
