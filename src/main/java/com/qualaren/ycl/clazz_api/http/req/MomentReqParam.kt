/*
 * Request parameters holding a class definition id and an optional id.
 */
package com.qualaren.ycl.clazz_api.http.req

data class MomentReqParam(
    val clsDefId: String,
    val id: String = ""
)
