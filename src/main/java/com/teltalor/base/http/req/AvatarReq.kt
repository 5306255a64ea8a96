/*
 * Request body pairing an avator value with a face path.
 */
package com.teltalor.base.http.req

data class AvatarReq(
    val avator: String,
    val facePath: String
)
