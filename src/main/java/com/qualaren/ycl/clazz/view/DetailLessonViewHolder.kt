/*
 * Renders one lesson in the detail list: a status badge chosen from statusCode and isNotStarted, a
 * table of label/value rows rebuilt on every bind, and an action bar whose links are shown or
 * hidden by the lesson's state. The adapter reads the three public link views to attach click
 * handlers, while this holder only decides their visibility.
 */
package com.qualaren.ycl.clazz.view

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import com.teltalor.base.ext.removeExtraZero
import com.teltalor.reventon.ext.hideG
import com.teltalor.reventon.ext.toShow
import com.teltalor.reventon.ui.view.recycler.BaseViewHolder
import com.teltalor.reventon.util.CommonUtils
import com.teltalor.reventon.util.ResUtils
import com.qualaren.ycl.clazz.R
import com.qualaren.ycl.clazz_api.bean.LessonBean

class DetailLessonViewHolder(view: View) : BaseViewHolder<LessonBean>(view) {
    private val txtName: TextView = view.findViewById(R.id.txt_name)
    private val txtStatus: TextView = view.findViewById(R.id.txt_status)
    private val groupTable: TableLayout = view.findViewById(R.id.group_table)
    private val viewLine: View = view.findViewById(R.id.view_line)
    private val relativeAmend: RelativeLayout = view.findViewById(R.id.relative_amend)

    val txtLeaveInfo: TextView = view.findViewById(R.id.txt_leave_info)
    val txtHomework: TextView = view.findViewById(R.id.txt_homework)
    val txtPerformance: TextView = view.findViewById(R.id.txt_perfmance)

    override fun onBindViewHolder(t: LessonBean, position: Int) {
        txtName.text = t.name

        // "H" shows the asked-for-leave badge and "F" the finished badge. Any other code shows the
        // not-started badge only when isNotStarted is true, and otherwise hides the badge. Each
        // visible branch sets text, background and style together, because a recycled view may
        // still carry another branch's styling.
        when (t.statusCode) {
            "H" -> {
                txtStatus.text = ResUtils.getString(R.string.clazz_lesson_asked_leave)
                txtStatus.visibility = View.VISIBLE
                txtStatus.setBackgroundResource(R.drawable.reventon_round_defaff_11dp_solid)
                CommonUtils.setTextAppearance(txtStatus, R.style.reventon_font_12sp_00aecb)
            }
            "F" -> {
                txtStatus.text = ResUtils.getString(R.string.clazz_lesson_finished)
                txtStatus.visibility = View.VISIBLE
                txtStatus.setBackgroundResource(R.drawable.reventon_round_eeeeee_11dp_solid)
                CommonUtils.setTextAppearance(txtStatus, R.style.reventon_font_12sp_999999)
            }
            else -> {
                if (t.isNotStarted) {
                    txtStatus.text = ResUtils.getString(R.string.clazz_lesson_not_started)
                    txtStatus.visibility = View.VISIBLE
                    txtStatus.setBackgroundResource(R.drawable.reventon_round_fff3db_11dp_solid)
                    CommonUtils.setTextAppearance(txtStatus, R.style.reventon_font_12sp_f5bd4e)
                } else {
                    txtStatus.visibility = View.GONE
                }
            }
        }

        //课程信息区域.
        groupTable.removeAllViews()
        // The table was cleared just above, so each bind ends with exactly these three rows, in
        // this order, instead of adding to rows left from an earlier bind.
        addClazzInfo("上课时间:", t.time)
        addClazzInfo("教室:", t.room)
        addClazzInfo("课时数:", t.clazzHour.removeExtraZero())

        txtLeaveInfo.visibility = if (t.hasVacationInfo()) View.VISIBLE else View.GONE
        // The homework link is offered only for finished lessons ("F"), while the leave link
        // depends only on hasVacationInfo.
        txtHomework.visibility = if ("F" == t.statusCode) View.VISIBLE else View.GONE
        // The divider and amend bar are shown when at least one of the two links above can be
        // visible. With no vacation info and a status other than "F", the whole bar is hidden,
        // including the performance link, which has no rule of its own.
        if (t.hasVacationInfo() || "F" == t.statusCode) {
            viewLine.toShow()
            relativeAmend.toShow()
        } else {
            viewLine.hideG()
            relativeAmend.hideG()
        }
    }

    /**
     * Builds a two-cell TableRow (grey title, dark content) and appends it at full width with
     * wrap-content height and a 4dp bottom margin.
     */
    private fun addClazzInfo(title: String, content: String) {
        val row = TableRow(itemView.context).apply {
            addView(createInfoTitle(title))
            addView(createInfoContent(content))
        }

        val params = TableLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            bottomMargin = ResUtils.getDimen(com.teltalor.base.R.dimen.reventon_4dp)
        }

        groupTable.addView(row, params)
    }

    private fun createInfoTitle(title: String) = TextView(itemView.context).apply {
        CommonUtils.setTextAppearance(this, com.teltalor.base.R.style.reventon_font_12sp_999999)
        text = title
    }

    private fun createInfoContent(content: String) = TextView(itemView.context).apply {
        CommonUtils.setTextAppearance(this, com.teltalor.base.R.style.reventon_font_12sp_333333)
        // A tab is prefixed to separate the value from its title cell; for example, content "3" is
        // displayed as a tab followed by 3.
        text = "\t$content"
    }

}
