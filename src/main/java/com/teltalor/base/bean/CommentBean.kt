/*
 * Builds a displayable comment from a CommentResp, copying its fields as strings and reformatting
 * the modification time.
 */
package com.teltalor.base.bean

import com.teltalor.base.http.resp.CommentResp
import com.teltalor.reventon.util.TimeUtils

class CommentBean(var id: String = "", var userName: String = "") {
    var custId: String = ""
    var toName: String = ""
    var content: String = ""
    var commentTime: String = ""

    constructor(commentResp: CommentResp) : this(commentResp.id, commentResp.userName) {
        custId = commentResp.custId.toString()
        toName = commentResp.toName
        content = commentResp.content
        // Turns the full date-time form into MM/dd HH:mm, which drops the year and the seconds.
        commentTime = TimeUtils.changeDateStyle(commentResp.gmtModified, "yyyy-MM-dd HH:mm:ss", "MM/dd HH:mm")
    }
}
