package com.qualaren.ycl.user.http.resp

/**
 * custId becomes the stored user's id.
 */
data class LoginResp(
    val name: String = "",
    val custId: String = "",
    val companyName: String = ""
)
