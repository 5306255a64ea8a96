/*
 * Pairs the register view's callbacks for form rows, school refresh and success with the
 * presenter's actions: submitting the form map and requesting a verification code.
 */
package com.qualaren.ycl.user

import com.teltalor.base.view.form.FormData
import com.teltalor.reventon.mvp.BasePresenter
import com.teltalor.reventon.mvp.BaseView

interface RegisterContract {

    interface View: BaseView {

        fun display(formData: MutableList<out FormData>)

        fun updateSchools()

        fun registerSuccess()

    }

    interface Presenter: BasePresenter {

        fun register(map: MutableMap<String, Any>)

        fun sendVerifyCode(phone: String)

    }

}
