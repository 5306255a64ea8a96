/*
 * An image element that chooses a display source and uploads a compressed copy of its local file.
 */
package com.qualaren.ycl.clazz_api.bean

import com.teltalor.base.bean.UploadBean
import com.teltalor.base.http.api.CommonApi
import com.teltalor.base.utils.ImageCompressedUtils
import io.reactivex.Observable
import java.io.IOException

class ImageElementBean : ElementBean(2) {
    var compressPath: String? = null

    /**
     * compressPath is not copied, so a clone compresses again when uploaded.
     */
    override fun clone(): ElementBean {
        return ImageElementBean().also {
            it.text = text
            it.path = path
            it.url = url
        }
    }

    /**
     * A non-blank url wins; otherwise the compressed file, or path when compressPath is blank.
     */
    override val imageUrl: String get() {
        return when {
            url.isNullOrBlank() -> if (compressPath.isNullOrBlank()) path else compressPath!!
            else -> url!!
        }
    }

    @Throws(IOException::class)
    override fun uploadBy(api: CommonApi, isVideoV2: Boolean): Observable<UploadBean> {
        // Compression happens once and is cached in compressPath; a null result falls back to path
        // for the upload.
        if (compressPath.isNullOrBlank()) {
            compressPath = ImageCompressedUtils.compressed(path)
        }
        return api.uploadFile(compressPath ?: path)
    }
}
