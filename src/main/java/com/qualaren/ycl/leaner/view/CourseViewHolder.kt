/*
 * Binds one CourseBean to a course row showing its name, type, scheduled hours, remaining hours
 * and an optional status tag. Remaining hours are computed as total minus finished before
 * formatting; for example, total 10 and finished 3.5 gives 7.5. The status tag's text, background
 * and text appearance all come from the bean.
 */
package com.qualaren.ycl.leaner.view

import android.view.View
import android.widget.TextView
import com.teltalor.base.ext.withMost2Decimals
import com.teltalor.reventon.ui.view.recycler.BaseViewHolder
import com.teltalor.reventon.util.CommonUtils
import com.qualaren.ycl.leaner.R
import com.qualaren.ycl.leaner.bean.CourseBean

class CourseViewHolder(itemView: View) : BaseViewHolder<CourseBean>(itemView) {

    private val txtName: TextView = itemView.findViewById(R.id.txt_name)
    private val txtType: TextView = itemView.findViewById(R.id.txt_type)
    private val txtStatus: TextView = itemView.findViewById(R.id.txt_status)
    private val txtClazzHour: TextView = itemView.findViewById(R.id.txt_clazz_hour)

    override fun onBindViewHolder(t: CourseBean, position: Int) {
        txtName.text = t.name
        txtType.text = "课程类型: ${t.type}"

        txtClazzHour.text =
                "排课课时: ${t.total.withMost2Decimals()}" +
                        " 剩余课时: ${(t.total - t.finished).withMost2Decimals()}"

        val statusDesc = t.statusDesc
        // Blank covers both empty and whitespace-only descriptions. Visibility is set in both
        // branches because a recycled row may carry the previous state.
        if (statusDesc.isBlank()) {
            txtStatus.visibility = View.GONE
        } else {
            txtStatus.text = statusDesc
            txtStatus.visibility = View.VISIBLE
            txtStatus.setBackgroundResource(t.getStatusTagBgRes())
            CommonUtils.setTextAppearance(txtStatus, t.statusTxtAppearance)
        }
    }
}
