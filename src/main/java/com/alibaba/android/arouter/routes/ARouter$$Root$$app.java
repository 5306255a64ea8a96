/*
 * Adds the groups "service" and "user" to the map passed to loadInto, each keyed to the
 * IRouteGroup class that holds its routes; a later put under the same name replaces it.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.util.Map;

/** Hand-written equivalent of what arouter-compiler generates for module "app". */
public class ARouter$$Root$$app implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("service", ARouter$$Group$$service.class);
        routes.put("user", ARouter$$Group$$user.class);
    }
}
