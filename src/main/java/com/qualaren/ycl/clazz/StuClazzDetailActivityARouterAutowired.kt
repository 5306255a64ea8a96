/*
 * Copies the route extras into StuClazzDetailActivity: "clazzId" as a string and "stuFinishedHour"
 * as a float. Each field keeps its current value when its extra is missing.
 */
package com.qualaren.ycl.clazz

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this class by name when injecting StuClazzDetailActivity
class `StuClazzDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as StuClazzDetailActivity
        // Checks extras for null first, and getString's default keeps the existing id when the key
        // is absent.
        substitute.mClazzId = if (substitute.intent.extras == null) substitute.mClazzId else substitute.intent.extras!!.getString("clazzId", substitute.mClazzId)
        // getFloatExtra falls back to the field's current value, which is -1f unless set earlier.
        substitute.mFinishedHour = substitute.intent.getFloatExtra("stuFinishedHour", substitute.mFinishedHour)
    }
}
