/*
 * Registers the only "course" group route, a detail activity whose four extras (code, poster,
 * title, intro) are all declared as strings.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.qualaren.ycl.course.CourseDetailActivity;
import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$course implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Every key uses kind 8, so callers put each value with withString. A missing key is
        // simply absent from the Intent extras.
        Map<String, Integer> detailParams = new HashMap<>();
        detailParams.put("courseCode", 8); // TypeKind.STRING.ordinal()
        detailParams.put("coursePoster", 8);
        detailParams.put("courseTitle", 8);
        detailParams.put("courseIntro", 8);
        atlas.put("/course/detail",
                RouteMeta.build(RouteType.ACTIVITY, CourseDetailActivity.class, "/course/detail", "course", detailParams, -1, -2147483648));
    }
}
