/*
 * Registers four groups, "teacher", "approve", "setting" and "schedule", each keyed to its
 * IRouteGroup class in the routes map; the order of the puts matters only if a name repeats, and
 * then the later class wins.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.util.Map;

/** Hand-written equivalent of what arouter-compiler generates: the teacher side's groups. */
public class ARouter$$Root$$teacher implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("teacher", ARouter$$Group$$teacher.class);
        routes.put("approve", ARouter$$Group$$approve.class);
        routes.put("setting", ARouter$$Group$$setting.class);
        routes.put("schedule", ARouter$$Group$$schedule.class);
    }
}
