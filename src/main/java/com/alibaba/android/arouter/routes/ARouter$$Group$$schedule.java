/*
 * Registers one "schedule" group route, the schedule list activity, with no declared extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.qualaren.ycl.schedule.ScheduleListActivity;
import java.util.Map;

public class ARouter$$Group$$schedule implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Priority -1 and extra Integer.MIN_VALUE are the same values that every route in these
        // files passes.
        atlas.put("/schedule/list",
                RouteMeta.build(RouteType.ACTIVITY, ScheduleListActivity.class, "/schedule/list", "schedule", null, -1, -2147483648));
    }
}
