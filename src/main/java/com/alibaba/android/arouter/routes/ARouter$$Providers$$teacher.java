/*
 * Maps the TeacherProvider interface name to TeacherProviderImpl for lookup by class, repeating
 * the path and group of /teacher/teacherProvider.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.qualaren.ycl.teacher.TeacherProviderImpl;
import java.util.Map;

/** IProvider services of the teacher side by interface name, for navigation(Class). */
public class ARouter$$Providers$$teacher implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        // The key must be the interface's exact binary name, so renaming that interface means
        // changing this string too.
        providers.put("com.qualaren.ycl.teacher_api.TeacherProvider",
                RouteMeta.build(RouteType.PROVIDER, TeacherProviderImpl.class, "/teacher/teacherProvider", "teacher", null, -1, -2147483648));
    }
}
