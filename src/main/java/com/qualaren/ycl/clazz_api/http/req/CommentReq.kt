/*
 * Body for both PUT comment endpoints: the text plus the addressed user's id and name.
 */
package com.qualaren.ycl.clazz_api.http.req

class CommentReq(
        val content: String,
        val toUserId: String,
        val toName: String
)
