/*
 * Contract for the scoring screen: the presenter pushes the title and prefilled score and elements
 * to the View and ends the screen through goBack, while the View sends the teacher's result
 * through score.
 */
package com.qualaren.ycl.moment

import com.teltalor.reventon.mvp.BasePresenter
import com.teltalor.reventon.mvp.BaseView
import com.qualaren.ycl.clazz_api.bean.ElementBean
import com.qualaren.ycl.moment.bean.ElementMixedBean

interface TeacherScoreContract {
    interface View : BaseView {
        fun showTitle(title: String)

        fun showDefault(score: Int, elements: MutableList<ElementMixedBean>?)

        fun goBack()
    }

    interface Presenter : BasePresenter {
        fun score(score: Int, elements: List<ElementBean>)
    }
}
