/*
 * Binds lesson rows in a detail list and links their three action links to navigation. The
 * homework and performance links open screens for the row's lesson id, and the performance link
 * also passes the current user's student id. The leave link opens an approval detail built from
 * the lesson's proInstId.
 */
package com.qualaren.ycl.clazz.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.teltalor.base.UIDispatchFactory
import com.teltalor.reventon.ui.view.recycler.BaseRecyclerAdapter
import com.qualaren.ycl.clazz.R
import com.qualaren.ycl.clazz_api.bean.LessonBean
import com.qualaren.ycl.floo.Floo
import com.qualaren.ycl.user_api.UserProxy

class DetailLessonAdapter : BaseRecyclerAdapter<LessonBean, DetailLessonViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailLessonViewHolder {
        return DetailLessonViewHolder(
                LayoutInflater.from(parent.context)
                        .inflate(R.layout.clazz_item_detail_lesson, parent, false))
    }

    override fun onBindViewHolder(holder: DetailLessonViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The bean for this position is captured by each click listener below, and
        // setOnClickListener replaces any earlier listener, so a recycled holder always navigates
        // for the lesson it now shows.
        val bean = data[position]

        holder.txtHomework.setOnClickListener {
            Floo.toLessonHomework(holder.itemView.context, bean.id)
        }

        holder.txtLeaveInfo.setOnClickListener {
            UIDispatchFactory.toApprovalDetail(holder.itemView.context,
                    bean.proInstId.toLong(), 0L)
        }

        holder.txtPerformance.setOnClickListener {
            Floo.toPerformanceRead(holder.itemView.context, bean.id,
                    UserProxy.user.studentId)
        }
    }
}
