package com.qualaren.ycl.clazz_api.http.resp

/**
 * Teacher of a class: name and teacher type.
 */
data class TeacherInfoResp(
    val custName: String = "",
    val typeName: String = ""
)
