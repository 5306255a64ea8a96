/*
 * Holds one timeline entry, a date and a text, built from a follow-up response.
 */
package com.qualaren.ycl.clue_api.bean

import com.teltalor.reventon.util.TimeUtils
import com.qualaren.ycl.clue_api.http.resp.FollowResp
import java.util.Date

data class FollowBean(
    var date: Date?,
    var content: String
) {
    constructor(followResp: FollowResp) : this(null, followResp.remark ?: "") {
        if (!followResp.gmtModified.isNullOrBlank()) {
            date = TimeUtils.toDate(followResp.gmtModified, "yyyy-MM-dd HH:mm:ss")
        }
        // Type "T" rows replace the bare remark with the modifier, then the add-record label, then
        // the remark; other types keep only the remark.
        if (followResp.type == "T") {
            content = followResp.modifier + "添加跟进记录:${followResp.remark ?: ""}"
        }
    }

}
