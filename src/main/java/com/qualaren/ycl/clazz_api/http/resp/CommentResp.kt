/*
 * Holds one comment record as immutable values, where every property defaults to empty text or
 * zero, so an instance can be built with no arguments.
 */
package com.qualaren.ycl.clazz_api.http.resp

data class CommentResp(
    val id: String = "",
    val modifier: String = "",
    val creator: String = "",
    val gmtCreated: String = "",
    val gmtModified: String = "",
    val rootCustId: Long = 0L,
    val custId: Long = 0L,
    val custName: String = "",
    val userId: Long = 0L,
    val userName: String = "",
    val pid: Long = 0L,
    val content: String = "",
    val toName: String = "",
    val toUserId: Long = 0L,
    val objectId: Long = 0L,
    val objectType: String = ""
)
