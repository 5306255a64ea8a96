/*
 * Registers the "user" group: an auth screen with no extras, a register screen that takes a string
 * phone, and the user PROVIDER.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.qualaren.ycl.user.AuthActivity;
import com.qualaren.ycl.user.RegisterActivity;
import com.qualaren.ycl.user.UserProviderImpl;
import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$user implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/user/auth",
                RouteMeta.build(RouteType.ACTIVITY, AuthActivity.class, "/user/auth", "user", null, -1, -2147483648));
        Map<String, Integer> registerParams = new HashMap<>();
        // phone is kind 8, so it must be put as a String, not as a number.
        registerParams.put("phone", 8); // TypeKind.STRING.ordinal()
        atlas.put("/user/register",
                RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/user/register", "user", registerParams, -1, -2147483648));
        // The same class and path appear under the UserProvider interface name in
        // ARouter$$Providers$$app. Changing one entry without the other makes the two lookups
        // disagree.
        atlas.put("/user/userProvider",
                RouteMeta.build(RouteType.PROVIDER, UserProviderImpl.class, "/user/userProvider", "user", null, -1, -2147483648));
    }
}
