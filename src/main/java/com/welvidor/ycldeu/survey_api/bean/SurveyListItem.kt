/*
 * Defines an immutable record of one survey list entry with no behaviour of its own beyond the
 * equals, hashCode, copy and toString that Kotlin derives from every property.
 */
package com.welvidor.ycldeu.survey_api.bean

/**
 * Every parameter has a default, so the class can be built with no arguments, and any omitted
 * value becomes an empty string, zero or an empty list, never null.
 */
data class SurveyListItem(

    val id: String = "",
    val modifier: String = "",
    val creator: String = "",
    val gmtCreated: String = "",
    val gmtModified: String = "",
    val custId: Int = 0,
    val custName: String = "",
    val orgCustId: Int = 0,
    val rootCustId: Int = 0,
    val gender: String = "",
    val name: String = "",
    val title: String = "",
    val phone: String = "",
    val startAt: String = "",
    val surveyId: Long = 0,
    val currentPage: Int = 0,
    val objectType: String = "",
    val objectId: String = "",
    val orderNo: Int = 0,
    val result: List<Result> = listOf(),
    val ip: String = "",
    val userAgent: String = "",
    val srcType: String = "",
    val scoreAt: String = "",
    val surveyCode: String = "",
    val valid: String = "",
    val referId: String = ""
)
