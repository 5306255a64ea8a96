/*
 * The code and name of one role, both empty strings unless given.
 */
package com.qualaren.ycl.user.http.resp

data class RoleResp(
    val code: String = "",
    val name: String = ""
)
