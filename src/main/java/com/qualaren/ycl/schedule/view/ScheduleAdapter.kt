/*
 * Turns LessonResp items into list rows of two kinds, lesson cards and date dividers.
 * getItemViewType gives each position its type, and onCreateViewHolder inflates the matching
 * layout and holder for that type.
 */
package com.qualaren.ycl.schedule.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.teltalor.reventon.ui.view.recycler.BaseRecyclerAdapter
import com.teltalor.reventon.ui.view.recycler.BaseViewHolder
import com.qualaren.ycl.clazz_api.http.resp.LessonResp
import com.qualaren.ycl.schedule.R

/**
 * 排课系统Adapter
 *
 */
class ScheduleAdapter : BaseRecyclerAdapter<LessonResp, BaseViewHolder<LessonResp>>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<LessonResp> {
        val holder: BaseViewHolder<LessonResp> = if (viewType == TYPE_DATE_SPLIT) {
            // Passing parent with attachToRoot false applies the parent's layout params but leaves
            // attaching the view to RecyclerView.
            val dateSplitView = LayoutInflater.from(parent.context).inflate(R.layout.schedule_item_date_split, parent, false)
            DateSplitViewHolder(dateSplitView)
        } else {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.schedule_item_schedule, parent, false)
            ScheduleViewHolder(itemView)
        }
        return holder
    }

    /**
     * Every position reports TYPE_SCHEDULE, so each row gets a ScheduleViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return TYPE_SCHEDULE
    }

    /**
     * These values are the contract between getItemViewType and onCreateViewHolder, so they must
     * stay distinct.
     */
    companion object {
        private const val TYPE_SCHEDULE = 0
        private const val TYPE_DATE_SPLIT = 1
    }
}
