/*
 * Fills the path-keyed atlas with six class-related activity routes in the "clazz" group. Each
 * route is a RouteMeta whose parameter map tells the router the kind of each extra it accepts.
 * Most extras are strings, and only editable on the performance route is boolean. The list and
 * switch routes share one map instance.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.qualaren.ycl.clazz.ClazzDetailActivity;
import com.qualaren.ycl.clazz.ClazzListActivity;
import com.qualaren.ycl.clazz.ClazzSwitchActivity;
import com.qualaren.ycl.clazz.MyClazzPageActivity;
import com.qualaren.ycl.clazz.lesson.LessonDetailActivity;
import com.qualaren.ycl.clazz.lesson.PerformanceEditActivity;
import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$clazz implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // param types are TypeKind ordinals: 0 boolean, 8 string
        Map<String, Integer> tagParams = new HashMap<>();
        // tagParams is passed again, unchanged, to /clazz/switch below, so both routes hold the
        // same HashMap. Adding a key here changes what both routes declare.
        tagParams.put("tag", 8);
        atlas.put("/clazz/list",
                RouteMeta.build(RouteType.ACTIVITY, ClazzListActivity.class, "/clazz/list", "clazz", tagParams, -1, -2147483648));
        Map<String, Integer> detailParams = new HashMap<>();
        detailParams.put("clazzId", 8);
        atlas.put("/clazz/detail",
                RouteMeta.build(RouteType.ACTIVITY, ClazzDetailActivity.class, "/clazz/detail", "clazz", detailParams, -1, -2147483648));
        // The lesson route needs tag, clazzId and lessonId. In this group the ids are strings (8),
        // not longs.
        Map<String, Integer> lessonParams = new HashMap<>();
        lessonParams.put("tag", 8);
        lessonParams.put("clazzId", 8);
        lessonParams.put("lessonId", 8);
        atlas.put("/clazz/lessonDetail",
                RouteMeta.build(RouteType.ACTIVITY, LessonDetailActivity.class, "/clazz/lessonDetail", "clazz", lessonParams, -1, -2147483648));
        Map<String, Integer> performanceParams = new HashMap<>();
        performanceParams.put("tag", 8);
        performanceParams.put("clazzId", 8);
        performanceParams.put("clazzInsId", 8);
        performanceParams.put("studentId", 8);
        performanceParams.put("studentName", 8);
        // editable is the only boolean (0) extra in this group.
        performanceParams.put("editable", 0);
        atlas.put("/clazz/performanceEdit",
                RouteMeta.build(RouteType.ACTIVITY, PerformanceEditActivity.class, "/clazz/performanceEdit", "clazz", performanceParams, -1, -2147483648));
        atlas.put("/clazz/switch",
                RouteMeta.build(RouteType.ACTIVITY, ClazzSwitchActivity.class, "/clazz/switch", "clazz", tagParams, -1, -2147483648));
        // Passing null instead of an empty map declares no extras for this page.
        atlas.put("/clazz/myclazz",
                RouteMeta.build(RouteType.ACTIVITY, MyClazzPageActivity.class, "/clazz/myclazz", "clazz", null, -1, -2147483648));
    }
}
