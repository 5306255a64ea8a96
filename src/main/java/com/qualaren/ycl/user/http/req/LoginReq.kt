/*
 * isStudent is set once at construction. The other fields are mutable and start as null, so a
 * caller sets only the ones its login method uses.
 */
package com.qualaren.ycl.user.http.req

/**
 * Login body; only the fields of the chosen loginType are set, unset ones stay null and are left
 * out of the JSON.
 */
class LoginReq(val isStudent: Boolean) {
    var loginName: String? = null
    var verifyCode: String? = null
    var sms: Boolean? = null
    var loginType: String? = null
    var passwd: String? = null
    var source: String? = null
}
