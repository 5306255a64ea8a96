/*
 * Carries one performance record from an HTTP response: ids, names, status, audit strings and a
 * content field.
 */
package com.qualaren.ycl.clazz_api.http.resp

/**
 * Every field except content has a default and can be omitted; content is nullable but has no
 * default, so every constructor call must pass it, even as null.
 */
data class PerformanceResp(
    val id: String = "",
    val modifier: String = "",
    val creator: String = "",
    val gmtCreated: String = "",
    val gmtModified: String = "",
    val rootCustId: Long = 0,
    val orgCustId: Long = 0,
    val defCircleId: Long = 0,
    val clsInsId: Long = 0,
    val clsDefId: Long = 0,
    val clsDefName: String = "",
    val clsInsName: String = "",
    val studentName: String = "",
    val status: String = "",
    val studentId: Long = 0,
    val type: String = "",
    val custId: Long = 0,
    val content: String?,
    val my: Boolean = false
)
