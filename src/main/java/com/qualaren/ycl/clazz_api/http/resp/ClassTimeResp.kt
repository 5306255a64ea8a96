package com.qualaren.ycl.clazz_api.http.resp

/**
 * A lesson of a class that has not finished yet; times are "yyyy-MM-dd HH:mm:ss".
 */
data class ClassTimeResp(
    val id: String = "",
    val name: String = "",
    val startAt: String = "",
    val endAt: String = ""
)
