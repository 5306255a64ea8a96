/*
 * Wraps media data with its generation time. It counts as new only when not outdated and generated
 * after the score time.
 */
package com.qualaren.ycl.clazz_api.bean

import com.teltalor.base.http.resp.MultipleDataResp

class MediaData constructor(
        val data: MultipleDataResp,
        val genTime: Long,
        private val isOutDated: Boolean = true
) {

    var hasDownloadRight: Boolean = false

    var scoreTime: Long = Long.MIN_VALUE

    val isNew get() = !isOutDated && scoreTime < genTime

}
