/*
 * Holds four integer counts and a done flag, defaulting to zero and false.
 */
package com.qualaren.ycl.clazz_api.http.resp

data class StaticsResp(
    val total: Int = 0,
    val should: Int = 0,
    val finished: Int = 0,
    val handled: Int = 0,
    val done: Boolean = false
)
