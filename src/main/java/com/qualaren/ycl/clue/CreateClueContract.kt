/*
 * Contract for the clue form screen: the presenter asks the view to set its title and form and
 * confirms a submit, and the view passes it the form's map.
 */
package com.qualaren.ycl.clue

import com.teltalor.base.view.form.FormData
import com.teltalor.reventon.mvp.BasePresenter
import com.teltalor.reventon.mvp.BaseView

interface CreateClueContract {
    interface View : BaseView {
        fun displayTitle(isUpdate: Boolean)

        fun <T: FormData> displayForm(formData: List<T>)

        fun submitSuccess(isUpdate: Boolean)
    }

    interface Presenter : BasePresenter {
        fun submitForm(map: Map<String,Any>)
    }
}
