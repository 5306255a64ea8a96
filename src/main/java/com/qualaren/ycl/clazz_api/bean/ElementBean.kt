/*
 * Base content element holding a type, text, a local path and a remote url; subclasses can
 * override the upload, url update and preview getters.
 */
package com.qualaren.ycl.clazz_api.bean

import com.teltalor.base.bean.UploadBean
import com.teltalor.base.http.api.CommonApi
import com.qualaren.ycl.clazz_api.Define

import io.reactivex.Observable

import java.io.IOException

open class ElementBean(@Define.ElementType val type: Int) { var text = ""
    var path = ""
    var url = ""

    /**
     * Equal only to another ElementBean whose type, text, path and url all match.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other !is ElementBean) {
            return false
        }
        return type == other.type && text == other.text && path == other.path && url == other.url
    }

    /**
     * Returns a plain ElementBean, so a subclass's own type and state are lost unless it overrides
     * this.
     */
    open fun clone(): ElementBean {
        return ElementBean(type).apply {
            text = this@ElementBean.text
            path = this@ElementBean.path
            url = this@ElementBean.url
        }
    }

    /**
     * Only url takes the uploaded file's address; path and text stay unchanged.
     */
    open fun updateBy(uploadBean: UploadBean) {
        url = uploadBean.fileUrl
    }

    open val openUrl: String get() {
        return url
    }

    /**
     * The base element makes no request and emits a single empty UploadBean.
     */
    @Throws(IOException::class)
    open fun uploadBy(api: CommonApi, isVideoV2: Boolean): Observable<UploadBean> {
        return Observable.just(UploadBean())
    }

    open val imageUrl: String get() {
        return ""
    }

}
