/*
 * Registers the groups "courseware" and "salekit" in the routes map given to loadInto, each name
 * keyed to the IRouteGroup class whose own loadInto lists that group's routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.util.Map;

/** Hand-written equivalent of what arouter-compiler generates for the courseware and sale kit screens. */
public class ARouter$$Root$$courseware implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("courseware", ARouter$$Group$$courseware.class);
        routes.put("salekit", ARouter$$Group$$salekit.class);
    }
}
