/*
 * Registers the two "salekit" group routes: a category list keyed by a string code, and a course
 * list that takes code and title. Both activities come from a separate package.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welvidor.qualaren.salekit.SaleCategoryListActivity;
import com.welvidor.qualaren.salekit.SaleCourseListActivity;
import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$salekit implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        Map<String, Integer> mainParams = new HashMap<>();
        mainParams.put("code", 8); // TypeKind.STRING.ordinal()
        atlas.put("/salekit/main",
                RouteMeta.build(RouteType.ACTIVITY, SaleCategoryListActivity.class, "/salekit/main", "salekit", mainParams, -1, -2147483648));
        // The course list repeats code with the same STRING kind, so a value read on the category
        // screen can be forwarded unchanged along with a title.
        Map<String, Integer> courseListParams = new HashMap<>();
        courseListParams.put("code", 8);
        courseListParams.put("title", 8);
        atlas.put("/salekit/courseList",
                RouteMeta.build(RouteType.ACTIVITY, SaleCourseListActivity.class, "/salekit/courseList", "salekit", courseListParams, -1, -2147483648));
    }
}
