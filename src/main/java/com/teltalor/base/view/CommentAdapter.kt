/*
 * Shows a list of comments, each row with its author, an optional reply target, the text and the
 * time, and forwards taps on a row's reply action to a callback that the screen sets. Binding goes
 * through the base adapter first and then attaches the tap handler to the holder's public reply
 * view.
 */
package com.teltalor.base.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.teltalor.base.R
import com.teltalor.base.bean.CommentBean
import com.teltalor.reventon.ui.view.recycler.BaseRecyclerAdapter
import com.teltalor.reventon.ui.view.recycler.BaseViewHolder

/**
 * Comment list; tapping a row's reply action hands its comment to the reply action.
 */
class CommentAdapter : BaseRecyclerAdapter<CommentBean, CommentAdapter.CommentViewHolder>() {

    private var onReplyAction: ((CommentBean) -> Unit)? = null

    fun setOnReplyAction(action: (CommentBean) -> Unit) {
        // Replaces any earlier action; while none is set, taps do nothing.
        onReplyAction = action
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        return CommentViewHolder(inflateView(R.layout.base_item_comment, parent))
    }

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.txtReplyAction.setOnClickListener {
            // The position is read at tap time rather than captured at bind, so a row that has
            // moved since binding still reports its current comment.
            getItemAt(holder.adapterPosition)?.let { onReplyAction?.invoke(it) }
        }
    }

    class CommentViewHolder(view: View) : BaseViewHolder<CommentBean>(view) {
        private val txtUserName: TextView = view.findViewById(R.id.txt_user_name)
        private val txtReply: TextView = view.findViewById(R.id.txt_reply)
        private val txtToName: TextView = view.findViewById(R.id.txt_to_name)
        private val txtContent: TextView = view.findViewById(R.id.txt_content)
        private val txtTime: TextView = view.findViewById(R.id.txt_time)
        /**
         * Public so the adapter can wire the reply tap; the other views stay private to binding.
         */
        val txtReplyAction: TextView = view.findViewById(R.id.txt_reply_action)

        override fun onBindViewHolder(t: CommentBean, position: Int) {
            txtUserName.text = t.userName
            // "回复 <name>" only for a reply to another comment.
            val isReply = t.toName.isNotBlank()
            txtReply.visibility = if (isReply) View.VISIBLE else View.GONE
            txtToName.visibility = if (isReply) View.VISIBLE else View.GONE
            txtToName.text = t.toName
            txtContent.text = t.content
            txtTime.text = t.commentTime
        }
    }
}
