/*
 * Injector that fills VideoPlayActivity.mParam from the "videoPlayParam" Parcelable intent extra;
 * the activity's initData calls ARouter inject, which runs it.
 */
package com.teltalor.gallery

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.teltalor.gallery_api.VideoPlayParam

// ARouter finds this injector by the "$$ARouter$$Autowired" class name suffix
class `VideoPlayActivity$$ARouter$$Autowired`: ISyringe {
    
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if the target is not a VideoPlayActivity.
        val activity = target as VideoPlayActivity
        // A missing extra leaves mParam null, and initData then finishes the activity.
        activity.mParam = activity.intent.getParcelableExtra<VideoPlayParam>("videoPlayParam")
    }
}
