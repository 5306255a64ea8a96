/*
 * Makes each CourseViewHolder from course_item_course, inflated by ResUtils against the parent
 * with a false flag, for every viewType; holding the CourseBean list is left to
 * BaseRecyclerAdapter.
 */
package com.qualaren.ycl.course.views

import android.view.ViewGroup
import com.teltalor.reventon.ui.view.recycler.BaseRecyclerAdapter
import com.teltalor.reventon.util.ResUtils
import com.qualaren.ycl.course.R
import com.qualaren.ycl.course_api.bean.CourseBean

/**
 * Course cards of a channel.
 */
class CourseAdapter : BaseRecyclerAdapter<CourseBean, CourseViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseViewHolder {
        val view = ResUtils.inflate(parent, R.layout.course_item_course, false)
        return CourseViewHolder(view)
    }
}
