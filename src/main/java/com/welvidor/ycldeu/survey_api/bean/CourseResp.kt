/*
 * Holds one course record as flat fields, each defaulting to an empty string or zero. Only defId
 * is nullable, so it can still be null despite its zero default.
 */
package com.welvidor.ycldeu.survey_api.bean

data class CourseResp(
    val id: String = "",
    val modifier: String = "",
    val creator: String = "",
    val gmtCreated: String = "",
    val gmtModified: String = "",
    val custId: Int = 0,
    val phone: String = "",
    val rootCustId: Int = 0,
    val name: String = "",
    val studentId: Int = 0,
    val defId: Long ?= 0,
    val defName: String = "",
    val classTypeName: String = "",
    val orgCustId: Int = 0,
    val status: String = "",
    val classStatus: String = "",
    val statusName: String = "",
    val totalClassHour: String = "",
    val finishClassHour: String = "",
    val type: String = "",
    val typeName: String = "",
)
