/*
 * Recycler adapter that inflates R.layout.course_item_video into a CourseVideoViewHolder for each
 * new row of CourseVideoResp items; BaseRecyclerAdapter and the holder do the binding.
 */
package com.qualaren.ycl.course.views

import android.view.ViewGroup
import com.teltalor.reventon.ui.view.recycler.BaseRecyclerAdapter
import com.teltalor.reventon.util.ResUtils
import com.qualaren.ycl.course.R
import com.qualaren.ycl.course_api.resp.CourseVideoResp

class CourseVideoAdapter : BaseRecyclerAdapter<CourseVideoResp, CourseVideoViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseVideoViewHolder {
        val view = ResUtils.inflate(parent, R.layout.course_item_video, false)
        return CourseVideoViewHolder(view)
    }
}
