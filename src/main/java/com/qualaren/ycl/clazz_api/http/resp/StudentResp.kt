/*
 * Carries one student record, pairing codes such as status and type with display names, and class
 * hours as floats.
 */
package com.qualaren.ycl.clazz_api.http.resp

/**
 * Every property has a default, so the class can be built with no arguments, and any omitted
 * property falls back to an empty string or zero instead of null.
 */
data class StudentResp(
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
    val statusName: String = "",
    val totalClassHour: Float = 0f,
    val finishClassHour: Float = 0f,
    val type: String = "",
    val typeName: String = ""
)
