/*
 * Holder for the banner that shows how many comments there are.
 */
package com.qualaren.ycl.moment.view

import android.view.View
import android.widget.TextView

import com.teltalor.reventon.ui.view.recycler.BaseViewHolder
import com.qualaren.ycl.moment.R
import com.qualaren.ycl.moment.bean.LessonHomeworkElement

class CommentBannerViewHolder(itemView: View) :
    BaseViewHolder<LessonHomeworkElement.CommentBannerElement>(itemView) {

    private val txtCount: TextView = itemView.findViewById(R.id.txt_comment_count)

    override fun onBindViewHolder(t: LessonHomeworkElement.CommentBannerElement, position: Int) {
        // A count of 3 is shown as "3条评论"; the suffix is fixed text here, not a resource.
        txtCount.text = t.count.toString() + "条评论"
    }

}
