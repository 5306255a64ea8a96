/*
 * Fills a class row with name, teachers, status tag, progress and three counts. The teacher line
 * lists each present teacher as "name (type)". The tag's background and text appearance are read
 * from the bean. Compared with ArrangeViewHolder, an assistant is shown even without a main
 * teacher, a zero total shows "0/0", and an empty status uses GONE.
 */
package com.qualaren.ycl.clazz.view

import android.view.View
import android.widget.TextView
import com.teltalor.reventon.ui.view.recycler.BaseViewHolder
import com.teltalor.reventon.util.CommonUtils
import com.teltalor.reventon.util.ResUtils
import com.qualaren.ycl.clazz.R
import com.qualaren.ycl.clazz_api.bean.ClazzBean

class ClazzViewHolder(itemView: View) : BaseViewHolder<ClazzBean>(itemView) {

    private val txtName: TextView
    private val txtStatus: TextView
    private val txtTeacher: TextView
    private val txtProgress: TextView
    private val txtPerformance: TextView
    private val txtHomework: TextView
    private val txtScore: TextView

    init {
        txtName = itemView.findViewById(R.id.txt_name)
        txtStatus = itemView.findViewById(R.id.txt_status)
        txtTeacher = itemView.findViewById(R.id.txt_teacher)
        txtProgress = itemView.findViewById(R.id.txt_progress)
        txtPerformance = itemView.findViewById(R.id.txt_perfmance)
        txtHomework = itemView.findViewById(R.id.txt_homework)
        txtScore = itemView.findViewById(R.id.txt_score)
    }

    override fun onBindViewHolder(t: ClazzBean, position: Int) {
        txtName.text = t.name
        val builder = StringBuilder()
        // Each teacher adds a trailing space, and trim removes the last one. A single main teacher
        // "X" of type "T" gives "X (T)". With no teachers, the format gets an empty string.
        t.mainTeacherInfo?.let {
            builder.append("${it.custName} (${it.typeName}) ")
        }
        t.assistTeacherInfo?.let {
            builder.append("${it.custName} (${it.typeName}) ")
        }
        val teacherStr = String.format(ResUtils.getString(R.string.clazz_lesson_teacher2), builder.trim().toString())
        txtTeacher.text = teacherStr

        val statusDesc = t.statusDesc
        if (statusDesc.isBlank()) {
            // GONE removes the tag from the layout, so neighbouring views take its space.
            txtStatus.visibility = View.GONE
        } else {
            txtStatus.text = statusDesc
            txtStatus.visibility = View.VISIBLE
            // The bean supplies the resources, so the tag's colours depend on ClazzBean rather
            // than on a status code here.
            txtStatus.setBackgroundResource(t.statusTagBgRes)
            CommonUtils.setTextAppearance(txtStatus, t.statusTxtAppearance)
        }

        txtProgress.text = t.progress
        txtPerformance.text = setData(t.performance?.handled ?: 0, t.performance?.should ?: 0)
        txtHomework.text = setData(t.homework?.finished ?: 0, t.homework?.total ?: 0)
        txtScore.text = setData(t.homework?.handled ?: 0, t.homework?.finished ?: 0)

    }

    private fun setData(crt: Int, total: Int): String {
        // Unlike the lesson row, a zero total keeps the fraction form, for example (2, 0) gives
        // "0/0" and (2, 6) gives "2/6".
        return if (total == 0) "0/0" else "$crt/$total"
    }
}
