/*
 * Converts a CommentResp into display fields, mainly a modification time formatted relative to
 * today.
 */
package com.qualaren.ycl.clazz_api.bean

import com.teltalor.reventon.util.TimeUtils
import com.qualaren.ycl.clazz_api.http.resp.CommentResp

class CommentBean(var id: String = "", var userName: String = "") {

    var custId = ""
    var toName = ""
    var content = ""
    var commentTime = ""

    constructor(commentResp: CommentResp) : this(commentResp.id, commentResp.userName) {
        custId = "${commentResp.custId}"
        toName = commentResp.toName
        content = commentResp.content
        // gmtModified is parsed as "yyyy-MM-dd HH:mm:ss"; a time from today becomes "今天 " plus
        // "HH:mm", and any other time becomes "MM/dd HH:mm".
        val time = if (TimeUtils.isToday(commentResp.gmtModified))  "今天 " +
                TimeUtils.changeDateStyle(commentResp.gmtModified,
                        "yyyy-MM-dd HH:mm:ss",
                        "HH:mm")
        else TimeUtils.changeDateStyle(commentResp.gmtModified, "yyyy-MM-dd HH:mm:ss", "MM/dd HH:mm")
        commentTime = time
    }
}
