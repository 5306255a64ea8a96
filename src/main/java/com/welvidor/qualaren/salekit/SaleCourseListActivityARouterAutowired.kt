/*
 * Copies the "code" and "title" intent extras into a SaleCourseListActivity's fields when ARouter
 * injects it.
 */
package com.welvidor.qualaren.salekit

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SaleCourseListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null;

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance()
            .navigation(SerializationService::class.java);
        val target: SaleCourseListActivity = `object` as SaleCourseListActivity;
        // The field's current value is both the getString default and the fallback when extras is
        // null. If extras holds only code="A1", code becomes "A1" and title keeps "".
        target.code = target.intent.extras?.getString("code",target.code) ?:target.code;
        target.title = target.intent.extras?.getString("title",target.title) ?:target.title;
    }
}
