/*
 * Fills a lesson row's name, teacher and time from a LessonBean and lets the owner switch the row
 * between a highlighted and a normal look.
 */
package com.qualaren.ycl.clazz.view

import android.view.View
import android.widget.TextView

import com.teltalor.reventon.ui.view.recycler.BaseViewHolder
import com.teltalor.reventon.util.CommonUtils
import com.qualaren.ycl.clazz.R
import com.qualaren.ycl.clazz_api.bean.LessonBean

class LessonViewHolder(itemView: View) : BaseViewHolder<LessonBean>(itemView) {


    private val txtName = itemView.findViewById<TextView>(R.id.txt_name)
    private val txtTime = itemView.findViewById<TextView>(R.id.txt_time)
    private val txtTeacher = itemView.findViewById<TextView>(R.id.txt_teacher)

    override fun onBindViewHolder(t: LessonBean, position: Int) {
        txtName.apply {
            text = t.name
        }
        txtTeacher.apply {
            // The teachers are joined with single spaces, so ["A", "B"] shows "A B" and an empty
            // list shows blank text.
            text = t.teacher.joinToString(" ")
        }
        txtTime.apply {
            text = t.time
        }
    }


    /**
     * onBindViewHolder never touches styles, so a row keeps whatever look was last set here until
     * this is called again for it. Highlighted uses the 00aecb styles with a solid rounded
     * background; normal uses the 333333/999999 styles with a stroked background.
     */
    fun setHighLight(isHighLight: Boolean) {
        if (isHighLight) {
            CommonUtils.setTextAppearance(txtName, R.style.reventon_font_16sp_00aecb)
            CommonUtils.setTextAppearance(txtTeacher, R.style.reventon_font_12sp_00aecb)
            CommonUtils.setTextAppearance(txtTime, R.style.reventon_font_12sp_00aecb)
            itemView.setBackgroundResource(R.drawable.reventon_round_f7fafa_8dp_solid)
        } else {
            CommonUtils.setTextAppearance(txtName, R.style.reventon_font_16sp_333333)
            CommonUtils.setTextAppearance(txtTeacher, R.style.reventon_font_12sp_999999)
            CommonUtils.setTextAppearance(txtTime, R.style.reventon_font_12sp_999999)
            itemView.setBackgroundResource(R.drawable.reventon_round_dddddd_8_stroke)
        }
    }
}
