/*
 * Copies the "pdfUrl" and "pdfTitle" string extras into GalleryPdfActivity's fields. When the
 * intent has no extras, or a key is absent, the field keeps its current value.
 */
package com.teltalor.gallery

import android.content.Intent
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `GalleryPdfActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as GalleryPdfActivity
        var tempIntent:Intent? = substitute.intent
        substitute.mUrl = if(tempIntent?.extras == null) substitute.mUrl else tempIntent.extras!!.getString("pdfUrl", substitute.mUrl)
        tempIntent = substitute.intent
        substitute.mTitle = if(tempIntent?.extras == null) substitute.mTitle else tempIntent.extras!!.getString("pdfTitle", substitute.mTitle)
    }
}
