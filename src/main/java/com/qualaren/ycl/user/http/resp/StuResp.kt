/*
 * Holds one response record of IDs, personal details, dates, balance and class-hour counts as
 * read-only values; each property has a default, so an instance can be built from any subset.
 */
package com.qualaren.ycl.user.http.resp

/**
 * The three class-hour fields default to -1.0, while every other numeric field defaults to 0, so a
 * real 0.0 hour count differs from one left out.
 */
data class StuResp(
    val id: String = "",
    val modifier: String = "",
    val creator: String = "",
    val gmtCreated: String = "",
    val gmtModified: String = "",
    val rootCustId: Int = 0,
    val custId: Int = 0,
    val orgCustId: Int = 0,
    val phone: String = "",
    val name: String = "",
    val gender: String = "",
    val birth: String = "",
    val avator: String = "",
    val dft: Long = 0,
    val enteryDate: String = "",
    val clueId: Long = 0,
    val status: String = "",
    val resignDate: String = "",
    val balance: String = "",
    val totalClassHour: Double = -1.0,
    val finishedClassHour: Double= -1.0,
    val giveClassHour: Double = -1.0
)
