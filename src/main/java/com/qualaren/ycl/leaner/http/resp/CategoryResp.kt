/*
 * Immutable category record read from an HTTP response.
 */
package com.qualaren.ycl.leaner.http.resp

/**
 * Every parameter has a default, so a missing field becomes zero or an empty string.
 */
data class CategoryResp (
        val id: Long = 0L,
        val modifier: String = "",
        val creator: String = "",
        val gmtCreated: String = "",
        val gmtModified: String = "",
        val sortNo: Int = 0,
        val studentHourFactor: Float = 0.0f,
        val teacherHourFactor: Float = 0.0f,
        val name: String = "",
        val assistant: String = "",
        val remark: String = ""

)
