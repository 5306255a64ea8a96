/*
 * List adapter for courseware rows. It inflates one CourseHolder per row and adjusts each row
 * after the base binding. The last row hides its divider, and the type label shows only when the
 * adapter was created with mType 0; any other value removes the label from the layout.
 */
package com.qualaren.ycl.courseware.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.teltalor.reventon.ui.view.recycler.BaseRecyclerAdapter
import com.qualaren.ycl.courseware.R
import com.qualaren.ycl.courseware.http.CoursewareResp

class CourseAdapter(val mType: Int): BaseRecyclerAdapter<CoursewareResp, CourseHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.courseware_item_view, parent, false)
        return CourseHolder(view)
    }

    override fun onBindViewHolder(holder: CourseHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (position == itemCount - 1) {
            // INVISIBLE hides the divider but still reserves its space in the layout.
            holder.mBottomLine.visibility = View.INVISIBLE
        } else {
            holder.mBottomLine.visibility = View.VISIBLE
        }
        if (mType == 0) {
            holder.mType.visibility = View.VISIBLE
        } else {
            holder.mType.visibility = View.GONE
        }
    }
}
