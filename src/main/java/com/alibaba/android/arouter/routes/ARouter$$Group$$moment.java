/*
 * Registers six "moment" group activity routes: a class feed, publishing, a notify/work detail and
 * three homework views. Almost every extra is a string id. Publishing takes one PARCELABLE options
 * object, and the detail route adds two INT fields. Each map is built fresh, so no route shares
 * parameter state with another.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.qualaren.ycl.moment.LessonHomeworkActivity;
import com.qualaren.ycl.moment.MomentListActivity;
import com.qualaren.ycl.moment.NotifyWorkDetailActivity;
import com.qualaren.ycl.moment.PublishActivity;
import com.qualaren.ycl.moment.StuHomeworkActivity;
import com.qualaren.ycl.moment.TeacherScoreActivity;
import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$moment implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // param types are TypeKind ordinals: 3 int, 8 string, 10 parcelable
        Map<String, Integer> listParams = new HashMap<>();
        listParams.put("clazzId", 8);
        atlas.put("/moment/list",
                RouteMeta.build(RouteType.ACTIVITY, MomentListActivity.class, "/moment/list", "moment", listParams, -1, -2147483648));
        Map<String, Integer> publishParams = new HashMap<>();
        // publishParam is kind 10, so callers must put it with withParcelable.
        publishParams.put("publishParam", 10);
        atlas.put("/moment/publish",
                RouteMeta.build(RouteType.ACTIVITY, PublishActivity.class, "/moment/publish", "moment", publishParams, -1, -2147483648));
        Map<String, Integer> detailParams = new HashMap<>();
        detailParams.put("clazzId", 8);
        detailParams.put("notifyId", 8);
        detailParams.put("lessonId", 8);
        // type and mode are INT (3), while the three ids beside them stay STRING (8), so callers
        // put these two with withInt.
        detailParams.put("type", 3);
        detailParams.put("mode", 3);
        atlas.put("/moment/notifywork/detail",
                RouteMeta.build(RouteType.ACTIVITY, NotifyWorkDetailActivity.class, "/moment/notifywork/detail", "moment", detailParams, -1, -2147483648));
        // Both keys are STRING, the same kind lessonId has on the detail and lessonHomework
        // routes.
        Map<String, Integer> studentParams = new HashMap<>();
        studentParams.put("lessonId", 8);
        studentParams.put("studentId", 8);
        atlas.put("/moment/homework/student",
                RouteMeta.build(RouteType.ACTIVITY, StuHomeworkActivity.class, "/moment/homework/student", "moment", studentParams, -1, -2147483648));
        // The score route takes a tag plus two ids, all STRING.
        Map<String, Integer> scoreParams = new HashMap<>();
        scoreParams.put("tag", 8);
        scoreParams.put("stuHomeworkId", 8);
        scoreParams.put("teacherScoreId", 8);
        atlas.put("/moment/homework/score",
                RouteMeta.build(RouteType.ACTIVITY, TeacherScoreActivity.class, "/moment/homework/score", "moment", scoreParams, -1, -2147483648));
        Map<String, Integer> lessonParams = new HashMap<>();
        lessonParams.put("lessonId", 8);
        // A path may have several segments. Only the first, moment, names the group, and it
        // matches the group argument.
        atlas.put("/moment/homework/lessonHomework",
                RouteMeta.build(RouteType.ACTIVITY, LessonHomeworkActivity.class, "/moment/homework/lessonHomework", "moment", lessonParams, -1, -2147483648));
    }
}
