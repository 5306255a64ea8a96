/*
 * Wraps a single comment id, which defaults to zero when not given.
 */
package com.qualaren.ycl.clazz_api.http.resp

data class Extra(
    val commentId: Long = 0L
)
