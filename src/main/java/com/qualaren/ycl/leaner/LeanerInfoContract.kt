/*
 * MVP contract for editing a learner: the view shows form items and is told of success, and the
 * presenter submits the map of form values.
 */
package com.qualaren.ycl.leaner

import com.teltalor.base.view.form.FormData
import com.teltalor.reventon.mvp.BasePresenter
import com.teltalor.reventon.mvp.BaseView

interface LeanerInfoContract {

    interface Presenter: BasePresenter{
        fun submitForm(map: Map<String, Any>)
    }

    interface View: BaseView{
        fun <T : FormData> displayForm(formData:List<T>)
        fun submitSuccess()
    }

}
