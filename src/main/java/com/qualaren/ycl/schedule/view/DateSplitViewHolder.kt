/*
 * Row holder for a date divider in the schedule list, created by ScheduleAdapter for the divider
 * view type.
 */
package com.qualaren.ycl.schedule.view

import android.view.View
import android.widget.TextView

import com.teltalor.reventon.ui.view.recycler.BaseViewHolder
import com.qualaren.ycl.clazz_api.http.resp.LessonResp

/**
 * 日期分隔
 */
class DateSplitViewHolder(itemView: View) : BaseViewHolder<LessonResp>(itemView) {
    override fun onBindViewHolder(t: LessonResp, position: Int) {
        // The safe cast yields null instead of throwing when the inflated root is not a TextView.
        val textView = itemView as? TextView
    }
}
