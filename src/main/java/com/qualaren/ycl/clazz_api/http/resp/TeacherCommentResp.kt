/*
 * Holds one teacher comment about a student, together with its author, timestamps and the ids it
 * belongs to.
 */
package com.qualaren.ycl.clazz_api.http.resp

/**
 * Every parameter has a non-null default (empty string or zero), so Kotlin also generates a
 * no-argument constructor.
 */
data class TeacherCommentResp(
        val id:String="",
        val modifier:String="",
        val creator:String="",
        val gmtCreated:String="",
        val gmtModified:String="",
        val rootCustId:Int=0,
        val orgCustId:Int=0,
        val defCircleId:Long=0,
        val clsInsId:Long=0,
        val clsDefId:Long=0,
        val studentName:String="",
        val status:String="",
        val studentId:Int=0,
        val type:String="",
        val custId:Int=0,
        val custName:String="",
        val content:String=""
)
