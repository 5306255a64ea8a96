/*
 * Carries one lesson's details as a response model, with defaults for most fields so missing
 * values fall back to empty strings, zeros or empty lists, and derives a display time range from
 * the startAt and endAt strings.
 */
package com.qualaren.ycl.clazz_api.http.resp

import com.teltalor.reventon.util.TimeUtils

/**
 * Only insId has no default, so every constructor call must pass it, even as null.
 */
data class LessonDetailResp(
    val id: String = "",
    val modifier: String = "",
    val creator: String = "",
    val gmtCreated: String = "",
    val gmtModified: String = "",
    val custId: Int = 0,
    val rootCustId: Int = 0,
    val dayOfWeek: Int = 0,
    val roomId: Long = 0L,
    val roomName: String = "",
    val startAt: String = "",
    val endAt: String = "",
    val courseId: Long = 0L,
    val defId: Long = 0L,
    val insId: Long?,
    val name: String = "",
    val defName: String = "",
    val classType: Long = 0L,
    val classTypeName: String = "",
    val sortNo: Int = 0,
    val studentClassHour: String = "",
    val teacherClassHour: String = "",
    val classHour: String = "",
    val status: String = "",
    val teacher: Boolean = false,
    val studentCnt: Int = 0,
    val signed: Int = 0,
    val absenteeism: Int = 0,
    val holiday: Int = 0,
    val joined: String = "N",//是否已加入课节
    val students: List<LessonStudentResp>? = null,
    val teachers: List<LessonTeacherResp> = emptyList(),
) {

  val timeDesc: String
    get() {
      // Both timestamps are parsed with the same "yyyy-MM-dd HH:mm:ss" pattern, so startAt and
      // endAt must use it.
      val start = TimeUtils.toDate(startAt, "yyyy-MM-dd HH:mm:ss")
      val end = TimeUtils.toDate(endAt, "yyyy-MM-dd HH:mm:ss")
      // Within one day the end shows only hours and minutes; across days it also shows month and
      // day.
      return if (TimeUtils.isSameDay(start, end))
        "${TimeUtils.formatDate(start, "MM.dd HH:mm")}-${TimeUtils.formatDate(end, "HH:mm")}"
      else
        "${TimeUtils.formatDate(start, "MM.dd HH:mm")}-${TimeUtils.formatDate(end, "MM.dd HH:mm")}"
    }

  // Instance id when present, otherwise the lesson id
  val adjustId: String
    get() = insId?.toString() ?: id

}
