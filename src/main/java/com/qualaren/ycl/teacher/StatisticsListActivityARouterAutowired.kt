/*
 * Copies launch extras into a StatisticsListActivity: type from the extras bundle and isOrg from
 * the intent, each falling back to the field's current value when missing.
 */
package com.qualaren.ycl.teacher

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `StatisticsListActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val targetClass = target as StatisticsListActivity
        val extras = targetClass.intent.extras
        // With no extras bundle, or no type key in it, mType stays unchanged.
        targetClass.mType = if (null == extras) (targetClass.mType) else extras.getString(
            "type",
            (targetClass.mType)
        )
        targetClass.mIsOrg =
            targetClass.intent.getBooleanExtra("isOrg", (targetClass.mIsOrg))
    }

}
