/*
 * Binds one survey list row. It sets the title, derives a type label from surveyCode, and sets a
 * fill status from startAt. Only two survey codes have labels, and any other code hides the type
 * line. A non-blank startAt marks the survey as filled and shows its completion time. Otherwise
 * the time is hidden and the row shows a pending badge. Each branch resets every view it touches,
 * so a recycled row never keeps the look of its previous item.
 */
package com.welvidor.qualaren.views

import android.view.View
import android.widget.TextView

import com.teltalor.reventon.ext.hideG
import com.teltalor.reventon.ext.hideI
import com.teltalor.reventon.ext.toShow
import com.teltalor.reventon.ui.view.recycler.BaseViewHolder
import com.teltalor.reventon.util.CommonUtils
import com.teltalor.reventon.util.TimeUtils
import com.welvidor.ycldeu.survey_api.bean.SurveyListItem
import com.welvidor.qualaren.survey.R

class SurveyListItemViewHolder(view: View) : BaseViewHolder<SurveyListItem>(view) {

    private val tvTitle = view.findViewById<TextView>(R.id.tv_title)
    private val tvType = view.findViewById<TextView>(R.id.tv_type)
    private val tvTime = view.findViewById<TextView>(R.id.tv_time)
    private val tvStatus = view.findViewById<TextView>(R.id.tv_status)

    override fun onBindViewHolder(t: SurveyListItem, position: Int) {
        tvTitle.text = t.title

        // clueVisited and normalAuditionRecord map to labels, and any other code gives an empty
        // string.
        val typeInfo = when (t.surveyCode) {
            "clueVisited" -> "类型: 到访问卷"
            "normalAuditionRecord" -> "类型: 试听-常规问卷"
            else -> ""
        }

        if (typeInfo.isNotBlank()) {
            tvType.toShow()
            tvType.text = typeInfo
        } else {
            tvType.hideG()
        }

        if (t.startAt.isNotBlank()) {
            // The time is reformatted from yyyy-MM-dd HH:mm:ss to yyyy-MM-dd HH:mm, which drops
            // the seconds.
            tvTime.text =
                "完成时间: ${TimeUtils.changeDateStyle(t.startAt, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm")}"
            tvTime.toShow()
            tvStatus.text = "已填写"
            CommonUtils.setTextAppearance(tvStatus, R.style.reventon_font_12sp_00aecb)
            tvStatus.setBackgroundResource(R.drawable.reventon_round_defaff_11dp_solid)
        } else {
            // The pending branch hides the time with hideI, while the type line uses hideG.
            tvTime.hideI()
            tvStatus.text = "待填写"
            CommonUtils.setTextAppearance(tvStatus, R.style.reventon_font_12sp_f5bd4e)
            tvStatus.setBackgroundResource(R.drawable.reventon_round_fff3db_11dp_solid)
        }
    }
}
