/*
 * Comment request with the text and the target user's id and name.
 */
package com.teltalor.base.http.req

class CommentReq(
    val content: String,
    val toUserId: String,
    val toName: String
)
