/*
 * Holds an empty-state row whose bind step does nothing, so the row looks the same whatever bean
 * is bound.
 */
package com.qualaren.ycl.moment.view

import android.view.View
import android.widget.LinearLayout

import com.teltalor.reventon.ui.view.recycler.BaseViewHolder
import com.qualaren.ycl.moment.R
import com.qualaren.ycl.moment.bean.TeacherCommentEmptyBean

class TeacherCommentEmptyViewHolder(itemView: View) : BaseViewHolder<TeacherCommentEmptyBean>(itemView) {

    /**
     * Left public and given no listener here, so any click handling on the score area has to be
     * attached from outside this holder.
     */
    val linearToScore: LinearLayout = itemView.findViewById(R.id.linear_score)

    override fun onBindViewHolder(t: TeacherCommentEmptyBean, position: Int) {
    }
}
