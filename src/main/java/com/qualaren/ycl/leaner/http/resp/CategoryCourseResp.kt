/*
 * Holds one course record with its room, schedule, dates, hour factors and counts, where every
 * property has a default so an instance can be built with no arguments.
 */
package com.qualaren.ycl.leaner.http.resp

/**
 * As a data class, equals, hashCode and copy cover every property here, so two instances match
 * only when all fields match and both lists hold equal elements in the same order.
 */
data class CategoryCourseResp(
    val id: String = "",
    val modifier: String = "",
    val creator: String = "",
    val gmtCreated: String = "",
    val gmtModified: String = "",
    val custId: Int = 0,
    val rootCustId: Int = 0,
    val name: String = "",
    val code: String = "",
    val remark: String = "",
    val status: String = "",
    val statusName: String = "",
    val level: Long = 0,
    val levelName: String = "",
    val roomId: Long = 0,
    val roomName: String = "",
    val schedule: List<Schedule> = listOf(),
    val totalClassHour: String = "",
    val courseId: Long = 0,
    val courseName: String = "",
    val categoryId: Long = 0,
    val categoryName: String = "",
    val type: Long = 0,
    val typeName: String = "",
    val termId: Long = 0,
    val capacity: Int = 0,
    val startAt: String = "",
    val endAt: String = "",
    val intro: String = "",
    val studentHourFactor: String = "",
    val teacherHourFactor: String = "",
    val items: List<Int> = listOf(),
    val finished: Int = 0,
    val total: Int = 0,
)
