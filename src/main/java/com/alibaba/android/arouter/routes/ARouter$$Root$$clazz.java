/*
 * Registers the groups "clazz" and "stuClazz" by putting each name with its IRouteGroup class into
 * the routes map; calling loadInto again only overwrites the same two entries.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.util.Map;

/** Hand-written equivalent of what arouter-compiler generates for module "clazz". */
public class ARouter$$Root$$clazz implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("clazz", ARouter$$Group$$clazz.class);
        routes.put("stuClazz", ARouter$$Group$$stuClazz.class);
    }
}
