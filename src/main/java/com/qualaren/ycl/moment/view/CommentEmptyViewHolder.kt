/*
 * Holder whose binding sets nothing, so the layout stays as inflated. txtToComment is public so a
 * click listener can be attached by whatever holds the holder.
 */
package com.qualaren.ycl.moment.view

import android.view.View
import android.widget.TextView

import com.teltalor.reventon.ui.view.recycler.BaseViewHolder
import com.qualaren.ycl.moment.R
import com.qualaren.ycl.moment.bean.CommentEmptyBean

class CommentEmptyViewHolder(itemView: View) : BaseViewHolder<CommentEmptyBean>(itemView) {

    val txtToComment: TextView = itemView.findViewById(R.id.txt_to_comment)

    override fun onBindViewHolder(t: CommentEmptyBean, position: Int) {
    }

}
