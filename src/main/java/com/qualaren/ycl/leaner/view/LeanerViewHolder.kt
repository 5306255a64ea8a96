/*
 * Binds a LeanerBean to a student row showing a gender icon, name, lesson totals, remaining
 * lessons, balance and an optional status tag. Each lesson figure is formatted with
 * withMost2Decimals and inserted into a string resource format. The status tag takes its text,
 * style and background from the bean. When there is no status text, the tag is made invisible
 * rather than gone, so it still keeps its space in the layout.
 */
package com.qualaren.ycl.leaner.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.teltalor.base.ext.withMost2Decimals
import com.teltalor.reventon.ui.view.recycler.BaseViewHolder
import com.teltalor.reventon.util.CommonUtils
import com.teltalor.reventon.util.ResUtils
import com.qualaren.ycl.leaner.R
import com.qualaren.ycl.leaner.bean.LeanerBean

class LeanerViewHolder(itemView: View) : BaseViewHolder<LeanerBean>(itemView) {

    private val imgGender: ImageView = itemView.findViewById(R.id.img_gender)
    private val txtName: TextView = itemView.findViewById(R.id.txt_name)
    private val txtLessonTotalGiven: TextView = itemView.findViewById(R.id.txt_lesson_total_given)
    private val txtLessonRemain: TextView = itemView.findViewById(R.id.txt_lesson_remain)
    private val txtLessonBalance: TextView = itemView.findViewById(R.id.txt_lesson_balance)
    private val txtStatus: TextView = itemView.findViewById(R.id.txt_status)

    override fun onBindViewHolder(t: LeanerBean, position: Int) {
        txtName.text = t.name
        // Only sex 2 gets the female icon; every other value falls back to the male icon.
        if (t.sex == 2) {
            imgGender.setImageResource(R.drawable.base_icon_student_female)
        } else {
            imgGender.setImageResource(R.drawable.base_icon_student_male)
        }

        val lessonTxtBuilder = StringBuilder()
        lessonTxtBuilder.append(
                String.format(
                        ResUtils.getString(R.string.leaner_total_lesson_format),
                        t.total.withMost2Decimals()
                )
        )
        // The given-lesson text is appended after the total only when given is positive, so a zero
        // or negative count shows the total alone.
        if (t.given > 0) {
            lessonTxtBuilder.append(
                    String.format(
                            ResUtils.getString(R.string.leaner_given_lesson_format),
                            t.given.withMost2Decimals()
                    )
            )
        }
        txtLessonTotalGiven.text = lessonTxtBuilder.toString()
        txtLessonRemain.text = String.format(ResUtils.getString(R.string.leaner_remain_lesson_format), t.remain.withMost2Decimals())
        txtLessonBalance.text = String.format(ResUtils.getString(R.string.leaner_balance_lesson_format), t.balance.withMost2Decimals())

        val statusText = t.getStatusText()
        // Both null and empty status text hide the tag. Visibility is set in each branch because
        // holders are reused across rows.
        if (statusText.isNullOrEmpty()) {
            txtStatus.visibility = View.INVISIBLE
        } else {
            txtStatus.text = statusText
            CommonUtils.setTextAppearance(txtStatus, t.getStatusStyleRes())
            txtStatus.setBackgroundResource(t.getStatusBgRes())
            txtStatus.visibility = View.VISIBLE
        }
    }
}
