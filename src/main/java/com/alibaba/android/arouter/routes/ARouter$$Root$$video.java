/*
 * Registers the single group "video", keying its IRouteGroup class under that name in the routes
 * map that loadInto receives.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.util.Map;

/** Hand-written equivalent of what arouter-compiler generates for the video module. */
public class ARouter$$Root$$video implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("video", ARouter$$Group$$video.class);
    }
}
