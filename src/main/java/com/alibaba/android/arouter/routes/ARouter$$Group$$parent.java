/*
 * Registers seven "parent" group activity routes. None of them declares extras, so each screen is
 * opened by path alone, and no HashMap is needed. Lookup uses each path as an exact key, nested
 * segments such as /parent/stu/vacations included.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.qualaren.ycl.parent.LessonConsumeListActivity;
import com.qualaren.ycl.parent.MainActivity;
import com.qualaren.ycl.parent.MyHomeworkListActivity;
import com.qualaren.ycl.parent.MyLessonHourActivity;
import com.qualaren.ycl.parent.StuAskVacationActivity;
import com.qualaren.ycl.parent.StuInfoActivity;
import com.qualaren.ycl.parent.StuVacationsActivity;
import java.util.Map;

public class ARouter$$Group$$parent implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // This MainActivity is the parent-package class. The teacher group registers a different
        // MainActivity under /teacher/main, and only the import tells the two apart.
        atlas.put("/parent/main",
                RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/parent/main", "parent", null, -1, -2147483648));
        atlas.put("/parent/stuInfo",
                RouteMeta.build(RouteType.ACTIVITY, StuInfoActivity.class, "/parent/stuInfo", "parent", null, -1, -2147483648));
        // The key is matched as an exact string, so callers must use this path with exactly this
        // spelling.
        atlas.put("/parent/lessonComsume",
                RouteMeta.build(RouteType.ACTIVITY, LessonConsumeListActivity.class, "/parent/lessonComsume", "parent", null, -1, -2147483648));
        atlas.put("/parent/myHomework",
                RouteMeta.build(RouteType.ACTIVITY, MyHomeworkListActivity.class, "/parent/myHomework", "parent", null, -1, -2147483648));
        atlas.put("/parent/myLessonHour",
                RouteMeta.build(RouteType.ACTIVITY, MyLessonHourActivity.class, "/parent/myLessonHour", "parent", null, -1, -2147483648));
        // Nested segments stay within the parent group, because only the first segment selects the
        // group.
        atlas.put("/parent/stu/vacations",
                RouteMeta.build(RouteType.ACTIVITY, StuVacationsActivity.class, "/parent/stu/vacations", "parent", null, -1, -2147483648));
        atlas.put("/parent/stu/ask/vacation",
                RouteMeta.build(RouteType.ACTIVITY, StuAskVacationActivity.class, "/parent/stu/ask/vacation", "parent", null, -1, -2147483648));
    }
}
