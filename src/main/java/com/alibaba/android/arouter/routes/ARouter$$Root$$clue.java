/*
 * Puts two groups, "clue" and "survey", into the routes map, each name keyed to its own
 * IRouteGroup class, so one root serves both while their routes stay in separate group classes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.util.Map;

/** Hand-written equivalent of what arouter-compiler generates for the clue and survey modules. */
public class ARouter$$Root$$clue implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("clue", ARouter$$Group$$clue.class);
        routes.put("survey", ARouter$$Group$$survey.class);
    }
}
