/*
 * Holds one lesson record as read-only properties, each with a default, so a missing value falls
 * back to an empty string or zero.
 */
package com.qualaren.ycl.parent.http.resp

/**
 * As a data class, it compares by value and offers copy. Its custId and studentId are Long,
 * whereas the course record uses Int and String for them.
 */
data class LessonResp(
    val id :String = "",
    val modifier :String = "",
    val creator :String = "",
    val gmtCreated :String = "",
    val gmtModified :String = "",
    val custId :Long = 0,
    val studentId :Long = 0,
    val studentName :String = "",
    val rootCustId: Long = 0,
    val orgCustId: Long = 0,
    val insId :Long = 0,
    val insName :String = "",
    val type :String = "",
    val status :String = "",
    val commented :String = "",
    val homeworked :String = "",
    val classHour: String = "",
    val amount :String = "",
    val transNo :String = "",
    val sortNo :Int = 0,
    val defId :Long = 0,
    val defName :String = "",
    val classTypeName :String = "",
    val classType :Long = 0,
    val startAt :String = "",
    val endAt :String = "",
    val roomId :Long = 0,
    val roomName :String = "",
    val clueId :Long = 0,
)
