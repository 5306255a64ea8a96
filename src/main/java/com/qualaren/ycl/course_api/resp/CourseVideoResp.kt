/*
 * Holds one course video record as an immutable value whose properties all have defaults, so an
 * instance can be built with any subset of them supplied.
 */
package com.qualaren.ycl.course_api.resp

/**
 * Because every parameter has a default, Kotlin on the JVM also generates a no-argument
 * constructor; omitted text fields become empty strings, numeric fields zero and keywords an empty
 * list, and no property is typed nullable.
 */
data class CourseVideoResp(
    val id: String = "",
    val modifier: String = "",
    val creator: String = "",
    val gmtCreated: String = "",
    val gmtModified: String = "",
    val rootCustId: Int = 0,
    val custId: Int = 0,
    val title: String = "",
    val coverPhoto: String = "",
    val intro: String = "",
    val channelCode: String = "",
    val channelId: Long = 0,
    val rootChannelCode: String = "",
    val channelName: String = "",
    val sourceType: String = "",
    val type: String = "",
    val author: String = "",
    val articleDetailId: Long = 0,
    val publishDate: String = "",
    val publishCustId: Int = 0,
    val publishCustName: String = "",
    val rank: Int = 0,
    val keywords: List<String> = listOf(),
    val status: String = "",
    val encryptId: String = "",
    val videoId: Long = 0,
    val videoEncryptId: String = "",
    val isPublic: String = "",
    val hierarchy: String = ""
)
