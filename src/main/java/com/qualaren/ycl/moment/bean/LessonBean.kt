/*
 * Builds a lesson row from a LessonResp, turning its start and end into one display string in
 * time. Equality covers only id and name.
 */
package com.qualaren.ycl.moment.bean

import com.teltalor.reventon.util.TimeUtils
import com.qualaren.ycl.clazz_api.http.resp.LessonResp

data class LessonBean(val id: String, val name: String) {
    constructor(lessonResp: LessonResp) : this(lessonResp.id, lessonResp.name) {
        if (!lessonResp.startAt.isNullOrBlank() && !lessonResp.endAt.isNullOrBlank()) {
            val startDate = TimeUtils.toDate(lessonResp.startAt, "yyyy-MM-dd HH:mm:ss")
            val endDate = TimeUtils.toDate(lessonResp.endAt, "yyyy-MM-dd HH:mm:ss")
            // time stays empty unless both ends are non-blank. If both fall on the same day, the
            // result looks like "MM/dd HH:mm-HH:mm"; otherwise the date is repeated, as "MM/dd
            // HH:mm-MM/dd HH:mm".
            time = if (TimeUtils.isSameDay(startDate, endDate))
                "${TimeUtils.formatDate(startDate, "MM/dd HH:mm")}-${TimeUtils.formatDate(endDate, "HH:mm")}"
            else
                "${TimeUtils.formatDate(startDate, "MM/dd HH:mm")}-${TimeUtils.formatDate(endDate, "MM/dd HH:mm")}"
        }
    }

    var time: String = ""
}
