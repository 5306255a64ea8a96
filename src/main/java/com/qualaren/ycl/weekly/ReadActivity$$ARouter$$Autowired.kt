/*
 * Fills ReadActivity.mTag from the "tag" extra of the launching intent. If there are no extras, or
 * the key is absent, the current mTag value is kept.
 */
package com.qualaren.ycl.weekly

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ReadActivity$$ARouter$$Autowired` : ISyringe {
    private var  serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ReadActivity
        // getString with a default returns mTag itself when "tag" is missing, so a null mTag can
        // stay null.
        substitute.mTag = if (null == substitute.intent.extras) substitute.mTag else substitute.intent.extras!!.getString("tag", substitute.mTag)
    }
}
