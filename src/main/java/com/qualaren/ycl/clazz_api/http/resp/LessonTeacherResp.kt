/*
 * Holds one lesson record: its schedule times, room, class type, customer fields, and a status
 * code with its display name. Beyond what any data class gets, it has no behavior.
 */
package com.qualaren.ycl.clazz_api.http.resp

/**
 * Every property defaults to an empty string or zero, so any argument can be left out. On the JVM
 * this also gives a no-argument constructor. The times are kept as unparsed strings.
 */
data class LessonTeacherResp(
    val id: String = "",
    val modifier: String = "",
    val creator: String = "",
    val gmtCreated: String = "",
    val gmtModified: String = "",
    val custId: Int = 0,
    val custName: String = "",
    val rootCustId: Int = 0,
    val orgCustId: Int = 0,
    val status: String = "",
    val statusName: String = "",
    val classHour: String = "",
    val insId: Long = 0,
    val defId: Long = 0,
    val defName: String = "",
    val classTypeName: String = "",
    val classType: Long = 0,
    val sortNo: Int = 0,
    val type: String = "",
    val typeName: String = "",
    val startAt: String = "",
    val endAt: String = "",
    val roomId: Long = 0,
    val roomName: String = "",
    val avatar:String = ""
)
