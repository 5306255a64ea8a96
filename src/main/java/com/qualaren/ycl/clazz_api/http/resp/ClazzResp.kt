/*
 * Response model describing one class: identity, audit fields, level, room, schedule, course,
 * category, type, term span, hour factors, teachers, lessons, students and progress counts. Every
 * parameter has a default, so an instance can be built with no arguments.
 */
package com.qualaren.ycl.clazz_api.http.resp

/**
 * Declared open so other types can extend it; only name and type are vars and can change after
 * construction, while every other field is read-only.
 */
open class ClazzResp(
    //班级ID
    val id: String = "",
    val modifier: String = "",
    val creator: String = "",
    val gmtCreated: String = "",
    val gmtModified: String = "",
    val custId: Int = 0,
    val rootCustId: Int = 0,
    var name: String = "",
    val status: String = "",
    val statusName: String = "",
    //班级层次/等级
    val level: Long = 0,
    //班级层次/等级的文本
    val levelName: String = "",
    val roomId: Long = 0,
    val roomName: String = "",
    val schedule: List<ScheduleResp> = listOf(),
    val totalClassHour: String = "",
    val courseId: Long = 0,
    val courseName: String = "",
    val categoryId: Long = 0,
    val categoryName: String = "",
    //班级类型
    var type: Long = 0,
    val typeName: String = "",
    val termId: Long = 0,
    val startAt: String = "",
    val endAt: String = "",
    val studentHourFactor: String = "",
    val teacherHourFactor: String = "",
    val mainTeacherInfo: TeacherInfoResp? = null,
    val assistTeacherInfo: TeacherInfoResp? = null,
    val inss: List<LessonResp> = listOf(),
    val students: List<StudentResp> = listOf(),
    val finished: Int = 0,//已上课次
    val total: Int = 0,//总共课次
) {
}
