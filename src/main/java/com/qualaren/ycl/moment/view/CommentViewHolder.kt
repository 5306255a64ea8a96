/*
 * Binds one CommentBean into a comment row with a fixed default avatar, the commenter's name, the
 * content and the time text. A reply marker and a target name appear only when the comment is
 * addressed to someone.
 */
package com.qualaren.ycl.moment.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.teltalor.reventon.ui.view.recycler.BaseViewHolder
import com.qualaren.ycl.clazz_api.bean.CommentBean
import com.qualaren.ycl.moment.R

class CommentViewHolder(itemView: View) : BaseViewHolder<CommentBean>(itemView) {
    private val imgAvatar = itemView.findViewById<ImageView>(R.id.img_avatar)
    private val txtUserName = itemView.findViewById<TextView>(R.id.txt_user_name)
    private val txtReply = itemView.findViewById<TextView>(R.id.txt_reply)
    private val txtToName = itemView.findViewById<TextView>(R.id.txt_to_name)
    private val txtContent = itemView.findViewById<TextView>(R.id.txt_content)
    private val txtTime = itemView.findViewById<TextView>(R.id.txt_time)
    /**
     * Public, unlike the other views, so the adapter or screen can attach its own click handler.
     * Binding never touches this view.
     */
    val txtReplyAction: TextView = itemView.findViewById(R.id.txt_reply_action)
    override fun onBindViewHolder(t: CommentBean, position: Int) {
        Glide.with(imgAvatar)
            .load(R.drawable.base_male_avatar)
            .into(imgAvatar)

        txtUserName.text = t.userName
        // A blank toName (empty or whitespace only) hides both the reply word and the name.
        // Holders are recycled, so each branch sets visibility explicitly.
        if (t.toName.isBlank()) {
            txtReply.visibility = View.GONE
            txtToName.visibility = View.GONE
        } else {
            txtReply.visibility = View.VISIBLE
            txtToName.visibility = View.VISIBLE
            txtToName.text = t.toName
        }
        txtContent.text = t.content
        txtTime.text = t.commentTime
    }
}
