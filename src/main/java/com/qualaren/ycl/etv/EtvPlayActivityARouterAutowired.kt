/*
 * Copies the launching intent's "tag" extra into EtvPlayActivity.mTag when ARouter.inject runs. It
 * keeps the current value when the intent has no extras or lacks that key.
 */
package com.qualaren.ycl.etv

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `EtvPlayActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val cs = `object` as EtvPlayActivity
        cs.mTag = if (null == cs.intent.extras) cs.mTag else cs.intent.extras!!.getString("tag", cs.mTag)
    }
}
