/*
 * Shows the hint text of an empty-submission element in its single text view. This is the holder's
 * only binding work.
 */
package com.qualaren.ycl.moment.view

import android.view.View
import android.widget.TextView

import com.teltalor.reventon.ui.view.recycler.BaseViewHolder
import com.qualaren.ycl.moment.R
import com.qualaren.ycl.moment.bean.LessonHomeworkElement

class EmptySubViewHolder(view: View) : BaseViewHolder<LessonHomeworkElement.EmptySubmitElement>(view) {
    private val txtEmpty = view.findViewById<TextView>(R.id.txt_empty)

    override fun onBindViewHolder(t: LessonHomeworkElement.EmptySubmitElement, position: Int) {
        txtEmpty.text = t.emptyHint
    }

}
