/*
 * Carries a room record with its location and audit fields from an HTTP response.
 */
package com.teltalor.base.http.resp

/**
 * Every property defaults to an empty string or zero.
 */
data class SchoolRoomResp(
    val id: String = "",
    val modifier: String = "",
    val creator: String = "",
    val gmtCreated: String = "",
    val gmtModified: String = "",
    val custId: Int = 0,
    val rootCustId: Int = 0,
    val name: String = "",
    val remark: String = "",
    val status: String = "",
    val floor: String = "",
    val city: String = "",
    val build: String = ""
)
