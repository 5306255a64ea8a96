/*
 * Fills a lesson row with the lesson name, a detail line and a status tag. The detail line joins
 * formatted main and assistant teacher strings and then the lesson time. The tag's background and
 * text style come from the status code. Three counts show as done/total through setData.
 */
package com.qualaren.ycl.clazz.view

import android.view.View
import android.widget.TextView
import com.teltalor.reventon.ui.view.recycler.BaseViewHolder
import com.teltalor.reventon.util.CommonUtils
import com.teltalor.reventon.util.ResUtils
import com.qualaren.ycl.clazz.R
import com.qualaren.ycl.clazz_api.bean.LessonBean

class ArrangeViewHolder(itemView: View) : BaseViewHolder<LessonBean>(itemView) {

    private val txtName: TextView
    private val txtStatus: TextView
    private val txtDetail: TextView
    private val txtStuCount: TextView
    private val txtPerformance: TextView
    private val txtHomework: TextView
    private val txtScore: TextView

    init {
        txtName = itemView.findViewById(R.id.txt_name)
        txtStatus = itemView.findViewById(R.id.txt_status)
        txtDetail = itemView.findViewById(R.id.txt_detail)
        txtStuCount = itemView.findViewById(R.id.txt_stu_count)
        txtPerformance = itemView.findViewById(R.id.txt_perfmance)
        txtHomework = itemView.findViewById(R.id.txt_homework)
        txtScore = itemView.findViewById(R.id.txt_score)
    }

    override fun onBindViewHolder(t: LessonBean, position: Int) {
        txtName.text = t.name
        var mainTeacherStr = ""
        // If the teacher info is missing, the name becomes empty, so the blank check below skips
        // this teacher.
        val mainTeacherName = t.mainTeacherInfo?.custName ?: ""
        if (!mainTeacherName.isBlank()) {
            mainTeacherStr =
                String.format(ResUtils.getString(R.string.clazz_lesson_teacher_main), mainTeacherName)
        }

        var assistTeacherStr = ""
        val assistTeacherName = t.assistTeacherInfo?.custName ?: ""
        if (!assistTeacherName.isBlank()) {
            assistTeacherStr =
                String.format(ResUtils.getString(R.string.clazz_lesson_teacher_assit), assistTeacherName)
        }

        // The assistant teacher is only shown together with a main teacher
        var detailStr = ""
        // With a main teacher "A" and an assistant "B", both formatted parts are joined. With no
        // main teacher, the result stays empty even if "B" exists.
        if (!mainTeacherStr.isBlank()) {
            detailStr += mainTeacherStr
            if (!assistTeacherStr.isBlank()) {
                detailStr += assistTeacherStr
            }
        }
        // The format is applied even when detailStr is empty, so the lesson time is always shown.
        detailStr = String.format(ResUtils.getString(R.string.clazz_arrange_format), detailStr, t.time)
        txtDetail.text = detailStr

        val statusDesc = t.statusDesc
        if (statusDesc.isBlank()) {
            // INVISIBLE keeps the tag's space in the layout, so the rest of the row does not shift
            // when there is no status.
            txtStatus.visibility = View.INVISIBLE
        } else {
            txtStatus.visibility = View.VISIBLE
            txtStatus.text = statusDesc
        }

        // Background and text style are set on every bind because recycled views keep their
        // previous style. Codes "C" and "F" share one style, and "N" has its own. Any other code,
        // including an empty one, gets the third style.
        when (t.statusCode) {
            "C", "F" -> {
                txtStatus.setBackgroundResource(R.drawable.reventon_round_eeeeee_11dp_solid)
                CommonUtils.setTextAppearance(txtStatus, R.style.reventon_font_12sp_999999)
            }
            "N" -> {
                txtStatus.setBackgroundResource(R.drawable.reventon_round_defaff_11dp_solid)
                CommonUtils.setTextAppearance(txtStatus, R.style.reventon_font_12sp_00aecb)
            }
            else -> {
                txtStatus.setBackgroundResource(R.drawable.reventon_round_fff3db_11dp_solid)
                CommonUtils.setTextAppearance(txtStatus, R.style.reventon_font_12sp_f5bd4e)
            }

        }

        txtStuCount.text = t.stuCount.toString()
        // Missing performance or homework counts as 0. The score shows handled over finished
        // homework, for example 2 handled of 4 finished gives "2/4".
        txtPerformance.text = setData(t.performance?.handled ?: 0, t.performance?.should ?: 0)
        txtHomework.text = setData(t.homework?.finished ?: 0, t.homework?.total ?: 0)
        txtScore.text = setData(t.homework?.handled ?: 0, t.homework?.finished ?: 0)

    }

    private fun setData(crt: Int, total: Int): String {
        // A zero total gives "0" instead of a fraction, for example (3, 0) gives "0" and (3, 5)
        // gives "3/5".
        return if (total == 0) "0" else "$crt/$total"
    }
}
