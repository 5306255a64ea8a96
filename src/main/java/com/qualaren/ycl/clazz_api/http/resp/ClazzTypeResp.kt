/*
 * A class type as an id and a name; because every field has a default, it also has a no-argument
 * constructor.
 */
package com.qualaren.ycl.clazz_api.http.resp

data class ClazzTypeResp(
    val id: Long = 0,
    val name: String = ""
)
