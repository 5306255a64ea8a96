/*
 * Interfaces that the clue edit screen and its presenter implement toward each other.
 */
package com.qualaren.ycl.leaner

import com.teltalor.base.view.form.FormData
import com.teltalor.reventon.mvp.BasePresenter
import com.teltalor.reventon.mvp.BaseView

/**
 * 意向用户管理模块
 */
interface CreateClueContract {

    interface View : BaseView {

        fun <T : FormData> displayForm(formData: List<T>)

        fun displayTitle(isUpdate: Boolean)

        fun submitSuccess(isUpdate: Boolean)

    }

    interface Presenter : BasePresenter {

        /**
         * formResult maps form keys to entered values. Exceptions thrown from here reach the
         * activity, which shows them as a toast.
         */
        fun submitForm(formResult: Map<String, Any>)

    }

}
