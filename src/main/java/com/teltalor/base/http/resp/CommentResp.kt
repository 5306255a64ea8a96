/*
 * Comment record read from a response, where each field defaults to an empty string or zero.
 */
package com.teltalor.base.http.resp

/**
 * toUserId is a Long here, but CommentReq sends it as a String.
 */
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
