/*
 * Fills TakeVideoActivity.mParam from the launching intent's "takeVideoParam" parcelable extra
 * when the router injects it. The target is cast to TakeVideoActivity, so any other target type
 * makes the cast throw.
 */
package com.teltalor.gallery

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.teltalor.gallery_api.TakeVideoParam

class `TakeVideoActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance()
            .navigation(SerializationService::class.java)
        val activity = target as TakeVideoActivity
        activity.mParam = activity.intent.getParcelableExtra<TakeVideoParam>("takeVideoParam")
    }
}
