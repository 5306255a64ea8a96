package com.qualaren.ycl.leaner.http.req

/**
 * 加课预约请求
 */
data class ArrangeLessonReq(
    val insIds: List<String>,
    val custId: String,
    val classId: String,
    val studentId: String,
    val type: String
)
