/*
 * Holds one course record as read-only properties, each with a default, so an instance can be
 * built with no arguments.
 */
package com.qualaren.ycl.parent.http.resp

/**
 * This is a plain class rather than a data class, so instances compare by identity and have no
 * copy method.
 */
class CourseResp(
    val id :String="",
    val modifier:String="",
    val creator:String="",
    val gmtCreated :String="",
    val gmtModified :String="",
    val rootCustId :Int=0,
    val custId :Int=0,
    val phone :String="",
    val studentId :String="",
    val studentName :String="",
    val name :String="",
    val defName :String="",
    val defId :Long=0,
    val type :String="",
    val typeName :String="",
    val classTypeName :String="",
    val status :String="N",
    val statusName :String="正常"
)
