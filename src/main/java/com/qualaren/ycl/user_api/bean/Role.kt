package com.qualaren.ycl.user_api.bean

/**
 * One role of the signed-in account, as returned by the role list; code decides what the user may do.
 */
data class Role(val code: String? = null, val name: String? = null)
