/*
 * Registers six "leaner" group activity routes into the atlas. The list route declares no extras.
 * Most others take string ids or a tag; the exceptions are addFollow, with a LONG clueId, and
 * edit, with an OBJECT leanerInfo beside a string studentId.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.qualaren.ycl.leaner.AddFollowActivity;
import com.qualaren.ycl.leaner.ArrangeLessonActivity;
import com.qualaren.ycl.leaner.LeanerDetailActivity;
import com.qualaren.ycl.leaner.LeanerInfoActivity;
import com.qualaren.ycl.leaner.LeanerListActivity;
import com.qualaren.ycl.leaner.LeanerSearchActivity;
import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$leaner implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // TypeKind ordinals: LONG 4, STRING 8, OBJECT 11
        atlas.put("/leaner/list",
                RouteMeta.build(RouteType.ACTIVITY, LeanerListActivity.class, "/leaner/list", "leaner", null, -1, -2147483648));
        Map<String, Integer> searchParams = new HashMap<>();
        searchParams.put("categoryId", 8);
        atlas.put("/leaner/search",
                RouteMeta.build(RouteType.ACTIVITY, LeanerSearchActivity.class, "/leaner/search", "leaner", searchParams, -1, -2147483648));
        Map<String, Integer> detailParams = new HashMap<>();
        // studentId is STRING (8) here, the same kind it has in the clazz, moment and survey
        // groups. The same value can therefore be forwarded between those routes without
        // conversion.
        detailParams.put("studentId", 8);
        atlas.put("/leaner/detail",
                RouteMeta.build(RouteType.ACTIVITY, LeanerDetailActivity.class, "/leaner/detail", "leaner", detailParams, -1, -2147483648));
        Map<String, Integer> editParams = new HashMap<>();
        // leanerInfo is OBJECT (11) and goes through the serialization provider. studentId travels
        // beside it as a separate string.
        editParams.put("leanerInfo", 11);
        editParams.put("studentId", 8);
        atlas.put("/leaner/edit",
                RouteMeta.build(RouteType.ACTIVITY, LeanerInfoActivity.class, "/leaner/edit", "leaner", editParams, -1, -2147483648));
        Map<String, Integer> followParams = new HashMap<>();
        // This route shares its key and LONG kind with /clue/addFollow, but it targets the leaner
        // package's AddFollowActivity, a different class with the same simple name.
        followParams.put("clueId", 4);
        atlas.put("/leaner/addFollow",
                RouteMeta.build(RouteType.ACTIVITY, AddFollowActivity.class, "/leaner/addFollow", "leaner", followParams, -1, -2147483648));
        Map<String, Integer> arrangeParams = new HashMap<>();
        arrangeParams.put("tag", 8);
        atlas.put("/leaner/arrangeLesson",
                RouteMeta.build(RouteType.ACTIVITY, ArrangeLessonActivity.class, "/leaner/arrangeLesson", "leaner", arrangeParams, -1, -2147483648));
    }
}
