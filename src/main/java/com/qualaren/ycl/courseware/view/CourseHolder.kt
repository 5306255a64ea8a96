/*
 * Row view for one courseware item. It shows the item's name and a fixed label chosen by its
 * status code.
 */
package com.qualaren.ycl.courseware.view

import android.view.View
import android.widget.TextView

import com.teltalor.reventon.ui.view.recycler.BaseViewHolder
import com.teltalor.reventon.util.StringUtils
import com.qualaren.ycl.courseware.R
import com.qualaren.ycl.courseware.http.CoursewareResp

class CourseHolder(itemView: View): BaseViewHolder<CoursewareResp>(itemView) {

    val mCourseNameTv: TextView = itemView.findViewById(R.id.txt_course_name)
    val mType: TextView = itemView.findViewById(R.id.txt_type)

    val mBottomLine: View = itemView.findViewById(R.id.bottom_line)

    override fun onBindViewHolder(t: CoursewareResp, position: Int) {
        mCourseNameTv.text = StringUtils.safeString(t.name)
        // A status other than N, O or P, including null, maps to an empty string, so the label
        // view shows blank.
        val s = when (t.status) {
            "N" -> "常规课件"
            "O" -> "公开课件"
            "P" -> "演出课件"
            else -> ""
        }
        mType.text = StringUtils.safeString(s)
    }

}
