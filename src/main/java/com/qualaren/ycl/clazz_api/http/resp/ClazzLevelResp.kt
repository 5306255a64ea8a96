/*
 * A class level as an id and a name, defaulting to 0 and an empty string.
 */
package com.qualaren.ycl.clazz_api.http.resp

data class ClazzLevelResp(
    val id: Long = 0,
    val name: String = ""
)
