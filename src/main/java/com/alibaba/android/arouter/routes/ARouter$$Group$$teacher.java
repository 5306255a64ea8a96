/*
 * Registers the "teacher" group: three activity routes and one PROVIDER. The provider can also be
 * reached by interface name through ARouter$$Providers$$teacher, whose entry repeats this path and
 * group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.qualaren.ycl.teacher.MainActivity;
import com.qualaren.ycl.teacher.MessageListActivity;
import com.qualaren.ycl.teacher.StatisticsListActivity;
import com.qualaren.ycl.teacher.TeacherProviderImpl;
import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$teacher implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // This MainActivity is the teacher-package class. /parent/main maps a different class with
        // the same simple name.
        atlas.put("/teacher/main",
                RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/teacher/main", "teacher", null, -1, -2147483648));
        atlas.put("/teacher/message",
                RouteMeta.build(RouteType.ACTIVITY, MessageListActivity.class, "/teacher/message", "teacher", null, -1, -2147483648));
        Map<String, Integer> monthListParams = new HashMap<>();
        monthListParams.put("type", 8); // TypeKind.STRING.ordinal()
        // isOrg is the only non-string extra in this group.
        monthListParams.put("isOrg", 0); // TypeKind.BOOLEAN.ordinal()
        atlas.put("/teacher/monthList",
                RouteMeta.build(RouteType.ACTIVITY, StatisticsListActivity.class, "/teacher/monthList", "teacher", monthListParams, -1, -2147483648));
        // The router instantiates and caches a PROVIDER entry; it does not start it as an
        // activity.
        atlas.put("/teacher/teacherProvider",
                RouteMeta.build(RouteType.PROVIDER, TeacherProviderImpl.class, "/teacher/teacherProvider", "teacher", null, -1, -2147483648));
    }
}
