/*
 * Carries one class record from an HTTP response; every field has a default, so a no-argument
 * constructor exists and missing fields stay empty or zero.
 */
package com.qualaren.ycl.clazz_api.http.resp

/**
 * Class hours are held as Float, and the gmt timestamps stay plain strings with no parsing.
 */
data class MyClazzResp(
    val id: String = "",
    val modifier: String = "",
    val creator: String = "",
    val gmtCreated: String = "",
    val gmtModified: String = "",
    val custId: Int = 0,
    val custName: String = "",
    val phone: String = "",
    val rootCustId: Int = 0,
    val name: String = "",
    val studentId: Int = 0,
    val defId: Long = 0,
    val defName: String = "",
    val classTypeName: String = "",
    val orgCustId: Int = 0,
    val status: String = "",
    val classStatus: String = "",
    val statusName: String = "",
    val totalClassHour: Float = 0.0f,
    val finishClassHour: Float = 0.0f,
    val type: String = "",
    val typeName: String = ""
)
