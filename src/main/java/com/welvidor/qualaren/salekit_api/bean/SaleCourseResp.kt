/*
 * Wraps a SaleCourse list with limit, direct and count fields, each defaulting to an empty value.
 */
package com.welvidor.qualaren.salekit_api.bean

data class SaleCourseResp(
    val direct: String = "",
    val limit: Int = 0,
    val count: Boolean = false,
    val result: List<SaleCourse> = ArrayList()

)
