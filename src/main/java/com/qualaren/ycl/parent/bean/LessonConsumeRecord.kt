/*
 * Holds one lesson consumption record as an immutable value; it has no logic beyond the equality,
 * copy and text methods a data class generates.
 */
package com.qualaren.ycl.parent.bean

/**
 * Every property defaults to zero or empty, so a no-argument instance exists; times, amounts and
 * class hours stay as unparsed strings.
 */
data class LessonConsumeRecord(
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
    val insId: Long = 0,
    val insName: String = "",
    val type: String = "",
    val status: String = "",
    val finishAt: String = "",
    val commented: String = "",
    val homeworked: String = "",
    val classHour: String = "",
    val amount: String = "",
    val transNo: String = "",
    val sortNo: Int = 0,
    val defId: Long = 0,
    val defName: String = "",
    val classTypeName: String = "",
    val classType: Long = 0,
    val startAt: String = "",
    val endAt: String = "",
    val roomId: Long = 0,
    val roomName: String = "",
    val clueId: Long = 0
)
