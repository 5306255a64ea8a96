/*
 * Holds one student's record for a lesson as a plain response value, with class type, room and
 * timing details next to the student's own fields.
 */
package com.qualaren.ycl.clazz_api.http.resp

/**
 * Every parameter has a default, so an instance can be built with no arguments, and any missing
 * value stays an empty string, zero, or null for extra, the only nullable field.
 */
data class LessonStudentResp(
    val id: String = "",
    val modifier: String = "",
    val creator: String = "",
    val gmtCreated: String = "",
    val gmtModified: String = "",
    val custId: Int = 0,
    val studentId: Int = 0,
    val studentName: String = "",
    val rootCustId: Int = 0,
    val orgCustId: Int = 0,
    val insId: Long = 0L,
    val type: String = "",
    val status: String = "",
    val extra: StudentExtra? = null,
    val finishAt: String = "",
    val commented: String = "",
    val homeworked: String = "",
    val classHour: String = "",
    val sortNo: Int = 0,
    val defId: Long = 0L,
    val defName: String = "",
    val classTypeName: String = "",
    val classType: Long = 0L,
    val startAt: String = "",
    val endAt: String = "",
    val roomId: Long = 0L,
    val roomName: String = "",
    val clueId: Long = 0L,
    val holidayType: String = "",
    val custName: String = ""
)
