/*
 * Registers three "etv" group activity routes: publish, play and a personal list. Publish takes a
 * PARCELABLE uri plus a string thumbPath, play takes a string tag, and the list takes no extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.qualaren.ycl.etv.EtvPlayActivity;
import com.qualaren.ycl.etv.EtvPublishActivity;
import com.qualaren.ycl.etv.MyEtvActivity;
import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$etv implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        Map<String, Integer> publishParams = new HashMap<>();
        // Because uri is kind 10, the caller must supply it as a Parcelable through
        // withParcelable, not as a string.
        publishParams.put("uri", 10); // TypeKind.PARCELABLE.ordinal()
        publishParams.put("thumbPath", 8); // TypeKind.STRING.ordinal()
        atlas.put("/etv/etvPublish",
                RouteMeta.build(RouteType.ACTIVITY, EtvPublishActivity.class, "/etv/etvPublish", "etv", publishParams, -1, -2147483648));
        Map<String, Integer> playParams = new HashMap<>();
        playParams.put("tag", 8);
        atlas.put("/etv/etvPlay",
                RouteMeta.build(RouteType.ACTIVITY, EtvPlayActivity.class, "/etv/etvPlay", "etv", playParams, -1, -2147483648));
        // No param map is given, so this route is reached by its path alone.
        atlas.put("/etv/myetv",
                RouteMeta.build(RouteType.ACTIVITY, MyEtvActivity.class, "/etv/myetv", "etv", null, -1, -2147483648));
    }
}
