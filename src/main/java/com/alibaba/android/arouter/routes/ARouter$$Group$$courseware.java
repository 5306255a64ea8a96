/*
 * Registers the "courseware" group: a list route with no declared extras and a detail route that
 * takes encryptId and title as strings.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.qualaren.ycl.courseware.CoursewareActivity;
import com.qualaren.ycl.courseware.CoursewareDetailActivity;
import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$courseware implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Null params means the router records no extra kinds for the list screen, so it is opened
        // by path alone.
        atlas.put("/courseware/list",
                RouteMeta.build(RouteType.ACTIVITY, CoursewareActivity.class, "/courseware/list", "courseware", null, -1, -2147483648));
        // Both detail keys are kind 8 (STRING), so an encrypted id is passed as text, not as a
        // number.
        Map<String, Integer> detailParams = new HashMap<>();
        detailParams.put("encryptId", 8); // TypeKind.STRING.ordinal()
        detailParams.put("title", 8);
        atlas.put("/courseware/detail",
                RouteMeta.build(RouteType.ACTIVITY, CoursewareDetailActivity.class, "/courseware/detail", "courseware", detailParams, -1, -2147483648));
    }
}
