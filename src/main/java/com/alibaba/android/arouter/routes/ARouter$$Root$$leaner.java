/*
 * Registers the single group "leaner", keying its IRouteGroup class in the routes map; paths whose
 * first segment is "leaner" are resolved through that class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.util.Map;

/** Hand-written equivalent of what arouter-compiler generates for the learner screens. */
public class ARouter$$Root$$leaner implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("leaner", ARouter$$Group$$leaner.class);
    }
}
