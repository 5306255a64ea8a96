/*
 * Assigns TakePhotoActivity.mParam from the Parcelable extra "takePhotoParam"; mParam becomes null
 * when the extra is absent.
 */
package com.teltalor.gallery

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `TakePhotoActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as TakePhotoActivity
        substitute.mParam = substitute.intent.getParcelableExtra("takePhotoParam")
    }
}
