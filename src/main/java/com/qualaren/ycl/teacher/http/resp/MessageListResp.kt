package com.qualaren.ycl.teacher.http.resp

/**
 * content is a JSON string of title, content, detailsUrl and details; a blank readAt means unread.
 */
data class MessageListResp(
    val id: String = "",
    val sendAt: String? = null,
    val readAt: String? = null,
    val content: String = ""
)
