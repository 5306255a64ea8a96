/*
 * Models one schedule entry, where a missing end marks a date divider, and formats its time as a
 * month-day label for display.
 */
package com.qualaren.ycl.schedule.bean

import com.teltalor.reventon.util.TimeUtils

import java.util.Date

/**
 * 课表项；end 为空时表示日期分隔
 */
data class ScheduleBean(val begin: Date, val end: Date? = null,
                        val clazz: String? = null, val room: String? = null,
                        val teacher: String? = null) {

    fun isSplit(): Boolean = end == null

    fun getScheduleDate() : String{
        if (isSplit()) {
            return TimeUtils.formatDate(begin, "MM月dd日")
        }
        if (end == null) {
            return TimeUtils.formatDate(begin, "MM月dd日 HH:mm")
        }
        // A same-day range prints the end as time only, e.g. 03月05日 09:00-10:30; a range that
        // crosses days repeats the month and day on the end.
        return if (TimeUtils.isSameDay(begin, end)) {
            TimeUtils.formatDate(begin, "MM月dd日 HH:mm") + "-" + TimeUtils.formatDate(end, "HH:mm")
        } else TimeUtils.formatDate(begin, "MM月dd日 HH:mm") + "-" + TimeUtils.formatDate(end, "MM月dd日 HH:mm")
    }
}
