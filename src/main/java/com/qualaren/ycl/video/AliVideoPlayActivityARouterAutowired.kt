/*
 * Copies intent extras into AliVideoPlayActivity's Autowired fields when ARouter's inject is
 * called. Each field's current value is the default, so absent keys keep the initial values.
 */
package com.qualaren.ycl.video

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

open class `AliVideoPlayActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as com.qualaren.ycl.video.AliVideoPlayActivity
        // Strings are read only when extras exist; with no extras each field keeps its value. The
        // extra keys must match the Autowired names.
        substitute.mLocalUriPath = if (substitute.intent.extras == null) substitute.mLocalUriPath else substitute.intent.extras!!.getString("videoLocalUri", substitute.mLocalUriPath)
        substitute.mVideoId = if (substitute.intent.extras == null) substitute.mVideoId else substitute.intent.extras!!.getString("videoId", substitute.mVideoId)
        substitute.mUrlAuth = if (substitute.intent.extras == null) substitute.mUrlAuth else substitute.intent.extras!!.getString("videoUrlAuth", substitute.mUrlAuth)
        substitute.mEncryptId = if (substitute.intent.extras == null) substitute.mEncryptId else substitute.intent.extras!!.getString("videoEncryptId", substitute.mEncryptId)
        // getBooleanExtra already returns the given default when extras are absent, so no extras
        // check is needed for this field.
        substitute.mIsAllowDownload = substitute.intent.getBooleanExtra("videoAllowDownload", substitute.mIsAllowDownload!!)

    }
}
