/*
 * Maps two service interface names to their implementations, so a lookup by interface class finds
 * the route metadata without knowing the path. Each entry repeats the path and group of its route
 * in the service and user groups.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.qualaren.ycl.user.UserProviderImpl;
import com.teltalor.base.JsonServiceImpl;
import java.util.Map;

/** IProvider services by interface name, for navigation(Class). */
public class ARouter$$Providers$$app implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        // The key is the router's own SerializationService interface, so JsonServiceImpl is what
        // handles OBJECT extras.
        providers.put("com.alibaba.android.arouter.facade.service.SerializationService",
                RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl.class, "/service/json", "service", null, -1, -2147483648));
        providers.put("com.qualaren.ycl.user_api.UserProvider",
                RouteMeta.build(RouteType.PROVIDER, UserProviderImpl.class, "/user/userProvider", "user", null, -1, -2147483648));
    }
}
