package com.qualaren.ycl.clazz_api.http.resp

/**
 * A class of one class type; total is its number of lessons.
 */
data class ClassTypeResp(
    val id: String = "",
    val name: String = "",
    val levelName: String = "",
    val total: Int = 0
)
