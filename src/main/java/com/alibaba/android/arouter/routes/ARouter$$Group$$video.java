/*
 * Registers the only route of the "video" group, a player activity that takes four string extras
 * and one boolean download flag.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.qualaren.ycl.video.AliVideoPlayActivity;
import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$video implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        Map<String, Integer> playParams = new HashMap<>();
        // videoLocalUri is a STRING, unlike the PARCELABLE uri of /etv/etvPublish, so a Uri must
        // be turned into text before it is passed.
        playParams.put("videoLocalUri", 8); // TypeKind.STRING.ordinal()
        playParams.put("videoId", 8);
        playParams.put("videoUrlAuth", 8);
        playParams.put("videoEncryptId", 8);
        playParams.put("videoAllowDownload", 0); // TypeKind.BOOLEAN.ordinal()
        atlas.put("/video/aliPay",
                RouteMeta.build(RouteType.ACTIVITY, AliVideoPlayActivity.class, "/video/aliPay", "video", playParams, -1, -2147483648));
    }
}
