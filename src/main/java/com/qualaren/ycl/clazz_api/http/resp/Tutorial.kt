/*
 * Holds a tutorial's name, size and ids, each defaulting to empty or zero.
 */
package com.qualaren.ycl.clazz_api.http.resp

data class Tutorial(
    val name: String = "",
    val size: Int=0,
    val id: Long = 0,
    val encryptId: String = ""
)
