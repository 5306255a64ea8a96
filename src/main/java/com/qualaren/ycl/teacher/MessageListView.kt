/*
 * Callbacks the message list screen gives its presenter: replace the whole list, or append more
 * messages.
 */
package com.qualaren.ycl.teacher

import com.teltalor.reventon.mvp.BaseActivityView
import com.qualaren.ycl.teacher.bean.MessageBean

interface MessageListView: BaseActivityView {
    fun setMsgList(messageBeans: List<MessageBean>)
    fun addMsgList(messageBeans: List<MessageBean>)
}
