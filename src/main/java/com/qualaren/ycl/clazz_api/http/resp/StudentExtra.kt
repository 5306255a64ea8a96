/*
 * Holds two type strings and two Long ids, defaulting to empty or zero.
 */
package com.qualaren.ycl.clazz_api.http.resp

data class StudentExtra(
    val makeType: String = "",
    val holidayType: String = "",
    val procInstId: Long = 0, //正式请假流程实例Id
    val clueTraceId: Long = 0,
)
