/*
 * Fills a survey row with the survey's title, a type label and its start time. The label is chosen
 * from surveyCode: a code ending in "teacher" picks the teacher variant, otherwise the operations
 * variant is used, and a code containing "Renew" picks the returning-student wording over the
 * new-student one.
 */
package com.qualaren.ycl.leaner.view

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltalor.reventon.util.TimeUtils
import com.welvidor.ycldeu.survey_api.bean.SurveyListItem
import com.qualaren.ycl.leaner.R

class LeanerSurveyAdapter : BaseQuickAdapter<SurveyListItem, BaseViewHolder>(R.layout.leaner_item_survey) {

    override fun convert(holder: BaseViewHolder, item: SurveyListItem) {
        holder.setText(R.id.txt_name, item.title)
        // survey codes without "Renew" belong to new students
        val isNew = !item.surveyCode.contains("Renew")
        val typeTxt = if (item.surveyCode.endsWith("teacher")) {
            if (isNew) "新生家长沟通问卷(教师)" else "老生家长沟通问卷(教师)"
        } else {
            if (isNew) "新生家长沟通问卷(运营)" else "老生家长沟通问卷(运营)"
        }
        holder.setText(R.id.txt_type, "类型:$typeTxt")
        // startAt is parsed with the pattern "yyyy-MM-dd HH:mm:ss" before it is formatted for
        // display.
        holder.setText(
                R.id.txt_finished_time,
                TimeUtils.format2DayWeekHourMin(TimeUtils.parseDate(item.startAt, "yyyy-MM-dd HH:mm:ss"))
        )
    }
}
