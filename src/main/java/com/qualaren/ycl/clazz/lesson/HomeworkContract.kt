/*
 * Pairs a view and a presenter for the homework screen. The view shows homework items or an empty
 * state, forward menus tied to one homework id, and the reminder option's state. The presenter
 * reloads, forwards, deletes and reminds.
 */
package com.qualaren.ycl.clazz.lesson

import com.teltalor.reventon.mvp.BasePresenter
import com.teltalor.reventon.mvp.BaseView
import com.teltalor.reventon.ui.view.dialog.SimpleSelectorMenu
import com.qualaren.ycl.moment.bean.LessonHomeworkElement

interface HomeworkContract {
    interface View : BaseView {
        fun showHomework(homeworks : List<LessonHomeworkElement>)
        fun showEmpty()
        fun showForwardMenus(menus : List<SimpleSelectorMenu>, homeworkId : String)
        fun updateRemindOption(showEnable : Boolean)
    }

    interface Presenter : BasePresenter {
        fun refreshData()
        fun fetchMyLessonWithoutHomework(homeworkId : String)
        fun forward(clzIds: List<Long>, homeworkId: String)
        fun deleteHomework(homeworkId: String)
        fun remind2SubmitHomework()
    }
}
