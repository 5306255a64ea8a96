/*
 * Lists MessageBean items. Only holder creation is defined here. Every row, whatever its viewType,
 * inflates teacher_item_message into a MessageListHolder.
 */
package com.qualaren.ycl.teacher.view

import android.view.ViewGroup
import com.teltalor.reventon.ui.view.recycler.BaseRecyclerAdapter
import com.qualaren.ycl.teacher.R
import com.qualaren.ycl.teacher.bean.MessageBean

class MessageListAdapter : BaseRecyclerAdapter<MessageBean, MessageListHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageListHolder =
            MessageListHolder(inflateView(R.layout.teacher_item_message, parent))
}
