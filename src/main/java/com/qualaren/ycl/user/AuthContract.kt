/*
 * Defines both sides of the login screen: the view callbacks the presenter drives, and the login
 * and send-code requests the view makes to it.
 */
package com.qualaren.ycl.user

import com.teltalor.reventon.mvp.BaseActivityView
import com.teltalor.reventon.mvp.BasePresenter

interface AuthContract {

  interface View : BaseActivityView {

    fun displayLogin(account: String)

    fun displayRegister(phone: String)

    fun loginSuccess()

    fun hideSplashBg()

    fun showProtocolDialog()
  }

  interface Presenter : BasePresenter {

    fun login(isStudent: Boolean, loginByVerifyCode: Boolean, phone: String, verifyCode: String)

    fun sendVerifyCode(phone: String)

  }
}
