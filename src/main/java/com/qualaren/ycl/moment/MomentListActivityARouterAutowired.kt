/*
 * Copies the "clazzId" string extra from the launching intent into MomentListActivity.mClazzId
 * when ARouter injection is requested for that activity.
 */
package com.qualaren.ycl.moment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the "clazzId" extra into [MomentListActivity]; ARouter finds this class by its name.
 */
class `MomentListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as MomentListActivity
        // If the intent has no extras or no "clazzId" key, the field keeps its current value. For
        // this activity that value is the empty string, so the screen closes.
        substitute.mClazzId = substitute.intent.extras?.getString("clazzId", substitute.mClazzId)?:substitute.mClazzId
    }
}
