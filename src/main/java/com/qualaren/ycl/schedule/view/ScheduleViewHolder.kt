/*
 * Binds one lesson into a card with two text fields: a time range and a multi-line detail block.
 * The start time is parsed and reformatted with day, weekday and hour-minute, while the end keeps
 * only HH:mm. The name and room lines appear only when nonblank. The attendance counts always
 * follow them.
 */
package com.qualaren.ycl.schedule.view

import android.view.View
import android.widget.TextView

import com.teltalor.reventon.ui.view.recycler.BaseViewHolder
import com.teltalor.reventon.util.TimeUtils
import com.qualaren.ycl.clazz_api.http.resp.LessonResp
import com.qualaren.ycl.schedule.R

class ScheduleViewHolder(itemView: View) : BaseViewHolder<LessonResp>(itemView) {
    /**
     * Both views are looked up once when the holder is built and reused on every bind.
     */
    private val txtDate: TextView = itemView.findViewById(R.id.txt_date)
    private val txtContent: TextView = itemView.findViewById(R.id.txt_content)
    override fun onBindViewHolder(scheduleBean: LessonResp, position: Int) {
        val startAt = TimeUtils.parseDate(scheduleBean.startAt, "yyyy-MM-dd HH:mm:ss")
        val startStr = TimeUtils.format2DayWeekHourMin(startAt)
        // Keeps only hour and minute, e.g. 10:30 from an endAt ending in 10:30:00.
        val endStr = TimeUtils.changeDateStyle(scheduleBean.endAt, "yyyy-MM-dd HH:mm:ss", "HH:mm")
        txtDate.text = "$startStr-$endStr"
        val content = StringBuilder()
        if (!scheduleBean.defName.isNullOrBlank()) {
            content.append(scheduleBean.defName).append("\n")
        }
        if (!scheduleBean.roomName.isNullOrBlank()) {
            content.append("教室:").append(twoSpace() + scheduleBean.roomName).append("\n")
        }
        // coerceAtLeast keeps the shown count from going negative, e.g. a studentCnt of -1 shows
        // as 0. The signed, absent and leave counts are appended unclamped.
        content.append("学员人数:" + twoSpace()).append(scheduleBean.studentCnt.coerceAtLeast(0).toString())
                .append("\n")
                .append("已签到:" + twoSpace()).append(scheduleBean.signed)
                .append(twoSpace() + "旷课:" + twoSpace()).append(scheduleBean.absenteeism)
                .append(twoSpace() + "已请假:" + twoSpace()).append(scheduleBean.holiday)
        txtContent.text = content.toString()
    }

    /**
     * Two spaces separate each label from its value and each count from the next label.
     */
    private fun twoSpace() = " ".repeat(2)
}
