/*
 * One address record inside SchoolResp. Every field has a default value, and province and city may
 * be null.
 */
package com.qualaren.ycl.user.http.resp

data class Address(
    val id: Int = 0,
    val custId: Int = 0,
    val addrType: String = "",
    val areaId: Int = 0,
    val detail: String = "",
    val isDefault: String = "",
    val longitude: Double = 0.0,
    val latitude: Double = 0.0,
    val province: Province? = null,
    val city: City? = null
)
