package com.qualaren.ycl.clazz_api.http.req

/**
 * 教师给同学打分的请求信息
 */
data class TeacherScoreReq(
    val id: String,
    val content: String,
    val score: Int,
)
