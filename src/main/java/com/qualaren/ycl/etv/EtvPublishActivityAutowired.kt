/*
 * Copies the "uri" parcelable and the "thumbPath" string from the launching intent into
 * EtvPublishActivity's fields. The thumbnail keeps its current value when that extra or the whole
 * extras bundle is absent.
 */
package com.qualaren.ycl.etv

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

open class `EtvPublishActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target : Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        (target as EtvPublishActivity).mVideoUri = target.intent.getParcelableExtra("uri")
        target.mVideoThumb = target.intent.extras?.getString("thumbPath", target.mVideoThumb) ?: target.mVideoThumb
    }
}
