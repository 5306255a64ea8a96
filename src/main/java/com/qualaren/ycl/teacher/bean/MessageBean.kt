/*
 * Builds a message list item from a MessageListResp: the send time becomes the date, a read time
 * marks it read, and the content, parsed as JSON into a ContentBean, supplies title, body, detail
 * link and detail text. Equality uses only id.
 */
package com.qualaren.ycl.teacher.bean

import com.google.gson.Gson
import com.teltalor.base.bean.ContentBean
import com.qualaren.ycl.teacher.http.resp.MessageListResp

/**
 * 适配器消息item bean
 */
data class MessageBean(var id: Long) {

    var title: String? = null
    var url: String? = null

    var content: String? = null
    var date: String? = null

    var name: String? = null
    var isReaded = false
    var detailTxt: String? = null                       //点击查看详情展示文字

    var gson = Gson()

    constructor(messageListResp: MessageListResp) : this(messageListResp.id.toLong()) {
        date = messageListResp.sendAt
        val readAt = messageListResp.readAt
        // A null or blank readAt leaves the message unread.
        isReaded = !(readAt?.isNullOrBlank() ?: true)
        // Line-break tags become newlines before parsing; blank content skips parsing and leaves
        // the text fields null.
        val string = messageListResp.content.replace("<br/>", "\n")
        if (!string.isBlank()) {
            // Malformed JSON makes fromJson throw, so construction fails.
            val contentBean = gson.fromJson(string, ContentBean::class.java)
            if (contentBean != null) {
                title = contentBean.title
                content = contentBean.content
                url = contentBean.detailsUrl
                detailTxt = contentBean.details
            }
        }
    }

}
