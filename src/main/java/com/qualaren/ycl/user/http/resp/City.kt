/*
 * City entry nested in Address, linked to its parent by parentId.
 */
package com.qualaren.ycl.user.http.resp

data class City(
    val id: Int = 0,
    val title: String = "",
    val parentId: Int = 0,
    val district: String = ""
)
