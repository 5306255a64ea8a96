/*
 * Binds the banner row above the homework list. The label depends on whether the current user is a
 * student, and two counters are filled from the element's finish, total and commented values
 * through format strings.
 */
package com.qualaren.ycl.moment.view

import android.view.View
import android.widget.TextView
import com.teltalor.reventon.ui.view.recycler.BaseViewHolder
import com.teltalor.reventon.util.ResUtils
import com.qualaren.ycl.moment.R
import com.qualaren.ycl.moment.bean.LessonHomeworkElement
import com.qualaren.ycl.user_api.UserProxy

class SubBannerViewHolder(view: View) :
    BaseViewHolder<LessonHomeworkElement.BannerElement>(view) {

    private val txtLabel = view.findViewById<TextView>(R.id.txt_label)
    private val txtSubmitTotal = view.findViewById<TextView>(R.id.txt_submit_total)
    private val txtCommented = view.findViewById<TextView>(R.id.txt_comment)

    override fun onBindViewHolder(t: LessonHomeworkElement.BannerElement, position: Int) {
        val label = if (UserProxy.user.isStudent) {
            itemView.resources.getString(R.string.moment_our_homework)
        } else {
            itemView.resources.getString(R.string.moment_students_homework)
        }

        txtLabel.text = label
        // finish and total fill the format's placeholders in that order; for example, finish 12
        // and total 30 put 12 first and 30 second.
        txtSubmitTotal.text = String.format(
            ResUtils.getString(R.string.moment_homework_submit_total),
            t.finish,
            t.total)
        txtCommented.text = String.format(
            ResUtils.getString(R.string.moment_homework_commented),
            t.commented)

    }
}
