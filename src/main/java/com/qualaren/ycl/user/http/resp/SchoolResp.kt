/*
 * One school entry in the list returned by fetchSchool.
 */
package com.qualaren.ycl.user.http.resp

data class SchoolResp(
    val custId: String = "",
    val name: String = "",
    val city: String = "",
    val address: Address? = null,
    val priority: Int = 0
)
