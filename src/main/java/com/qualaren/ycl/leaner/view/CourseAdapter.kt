/*
 * Lists the joined classes: BaseRecyclerAdapter keeps the CourseBean list, and every row is a
 * CourseViewHolder over leaner_item_course, since there is a single view type.
 */
package com.qualaren.ycl.leaner.view

import android.view.ViewGroup

import com.teltalor.reventon.ui.view.recycler.BaseRecyclerAdapter
import com.qualaren.ycl.leaner.R
import com.qualaren.ycl.leaner.bean.CourseBean

/**
 * The learner's joined classes on the detail screen's course tab.
 */
class CourseAdapter : BaseRecyclerAdapter<CourseBean, CourseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseViewHolder {
        return CourseViewHolder(inflateView(R.layout.leaner_item_course, parent))
    }
}
