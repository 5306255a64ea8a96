/*
 * Fills one clue row from a ClueBean, showing its label image, name, summary and modify date
 * formatted by TimeUtils.
 */
package com.qualaren.ycl.clue.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.teltalor.reventon.ui.view.recycler.BaseViewHolder
import com.teltalor.reventon.util.TimeUtils
import com.qualaren.ycl.clue.R
import com.qualaren.ycl.clue.bean.ClueBean

class ClueViewHolder(itemView: View) :BaseViewHolder<ClueBean>(itemView){

    private val imgTeacherStuLabel: ImageView = itemView.findViewById(R.id.img_teacher_stu)
    private val txtName: TextView = itemView.findViewById(R.id.txt_name)
    private val txtSummary: TextView = itemView.findViewById(R.id.txt_summary)
    private val txtDate: TextView = itemView.findViewById(R.id.txt_date)
    /**
     * Public and mutable because ClueAdapter shows, sets and tags this selection icon; binding
     * here never touches it.
     */
    var imgCheck: ImageView = itemView.findViewById(R.id.img_check)

    override fun onBindViewHolder(t: ClueBean, position: Int) {
        imgTeacherStuLabel.setImageResource(t.teacherStuLabel)
        txtName.text = t.name
        // A null summary is shown as empty text, so a recycled row never keeps the previous clue's
        // summary.
        txtSummary.text = t.summary ?: ""
        txtDate.text = TimeUtils.format2DayWeekHourMin(t.modifyDate)
    }
}
