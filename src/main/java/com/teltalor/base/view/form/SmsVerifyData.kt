/*
 * An SMS code form field of type 5. The phone number is pulled from `phoneSource` when sending,
 * and `countDown` sets the resend wait in seconds.
 */
package com.teltalor.base.view.form

/**
 * 短信验证码
 */
class SmsVerifyData(title: String,
                    isNecessary: Boolean,
                    val hint: String,
                    val countDown: Int,
                    tag: String?,
                    var phoneSource: () -> String,
                    var sendVerifyCode: (String) -> Unit) : FormData(title, isNecessary, tag) {


    override fun getType(): Int = 5
}
