/*
 * Province entry nested in Address, linked to its parent by parentId.
 */
package com.qualaren.ycl.user.http.resp

data class Province(
    val id: Int = 0,
    val title: String = "",
    val parentId: Int = 0
)
