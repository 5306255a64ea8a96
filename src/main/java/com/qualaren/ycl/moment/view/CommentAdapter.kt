/*
 * Recycler adapter for comment rows. It inflates the comment item layout and reports taps on a
 * row's reply action, together with that row's comment, to one optional listener.
 */
package com.qualaren.ycl.moment.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.teltalor.reventon.ui.view.recycler.BaseRecyclerAdapter
import com.qualaren.ycl.clazz_api.bean.CommentBean
import com.qualaren.ycl.moment.R

class CommentAdapter : BaseRecyclerAdapter<CommentBean, CommentViewHolder>(){


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        return CommentViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.moment_item_comment, parent, false)
        )
    }

    private var onReplyClickListener: OnReplyClickListener? = null

    fun setOnReplyClickListener(onReplyClickListener: OnReplyClickListener) {
        this.onReplyClickListener = onReplyClickListener
    }

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The listener captures position from this bind and looks the item up when clicked; with
        // no listener set, the tap does nothing.
        holder.txtReplyAction.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                onReplyClickListener?.onReplyClick(getItemAt(position))
            }
        })
    }


}
