/*
 * Registers the groups "moment" and "weekly" under one root by putting each name with its
 * IRouteGroup class into the routes map handed to loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.util.Map;

/** Hand-written equivalent of what arouter-compiler generates for module "moment". */
public class ARouter$$Root$$moment implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("moment", ARouter$$Group$$moment.class);
        routes.put("weekly", ARouter$$Group$$weekly.class);
    }
}
