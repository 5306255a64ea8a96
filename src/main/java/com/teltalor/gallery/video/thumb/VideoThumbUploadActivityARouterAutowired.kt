/*
 * Copies the router's intent extras into the activity's fields when ARouter.inject is called from
 * initData. Each boolean and the seek position keep the field's current value as the default when
 * the extra is missing. A missing uris extra leaves mVideoUris null.
 */
package com.teltalor.gallery.video.thumb

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import android.net.Uri

/**
 * 自动依赖注入模板类
 */
class `VideoThumbUploadActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as VideoThumbUploadActivity

        // The list arrives as a Serializable extra and is cast unchecked.
        substitute.mVideoUris = substitute.intent.getSerializableExtra("uris") as ArrayList<Uri>?
        substitute.mVideoNeedUpload = substitute.intent.getBooleanExtra("videoNeedUpload", substitute.mVideoNeedUpload)
        substitute.mVideoNeedUploadV2 = substitute.intent.getBooleanExtra("videoNeedUploadV2", substitute.mVideoNeedUploadV2)
        substitute.mVideoNeedCompress = substitute.intent.getBooleanExtra("videoNeedCompress", substitute.mVideoNeedCompress)
        substitute.mSeekPosition = substitute.intent.getIntExtra("seekTo", substitute.mSeekPosition!!)
    }
}
