/*
 * Response model for one course in which every field has a default, so absent values become empty
 * strings, zero or false.
 */
package com.qualaren.ycl.course_api.resp

data class CourseResp(
    val id: String = "",
    val modifier: String = "",
    val creator: String = "",
    val gmtCreated: String = "",
    val gmtModified: String = "",
    val rootCustId: Int = 0,
    val custId: Int = 0,
    val code: String = "",
    val title: String = "",
    val name: String = "",
    val intro: String = "",
    val bigIcon: String = "",
    val rank: Int = 0,
    val pid: Long = 0,
    val intPathCode: String = "",
    val type: String = "",
    val flag: String = "",
    val isPublic: String = "",
    val exclusive: String = "",
    val edit : Boolean = false,
)
