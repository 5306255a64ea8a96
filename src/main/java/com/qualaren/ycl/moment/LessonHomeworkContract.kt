/*
 * Contract between the homework screen and its presenter: refresh ends in the three display calls,
 * and toSubmit opens submission from the title action.
 */
package com.qualaren.ycl.moment

import android.content.Context

import com.teltalor.reventon.mvp.BasePresenter
import com.teltalor.reventon.mvp.BaseView
import com.qualaren.ycl.moment.bean.LessonHomeworkElement

interface LessonHomeworkContract {

    interface View : BaseView {
        fun displayTitle(title: String)
        fun displaySubmitOption(canSubmit: Boolean, rightText: String)
        fun displayContent(datas: List<LessonHomeworkElement>)
        fun showHomeworkDeleted(position: Int)
    }

    interface Presenter : BasePresenter {
        fun refresh()
        fun toSubmit(context: Context)
    }
}
