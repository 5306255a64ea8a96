/*
 * MVP contract for a learner list page. The view receives learner data, refreshes, and shows a
 * lesson selector for one learner by name. The presenter loads that learner's unfinished lessons
 * for a course, confirms the chosen menus and builds the selector title.
 */
package com.qualaren.ycl.clazz

import android.text.SpannableStringBuilder

import com.teltalor.reventon.mvp.BasePresenter
import com.teltalor.reventon.mvp.BaseView
import com.teltalor.reventon.ui.view.dialog.SimpleSelectorMenu
import com.qualaren.ycl.clazz_api.bean.LeanerBean

interface LearnerListPageContract {
    interface View : BaseView{
        fun setLearnerBeen(learnerBean: MutableList<LeanerBean>)
        fun refresh()
        fun showQuitLessonMenus(stuName: String,menus: List<SimpleSelectorMenu>)
    }

    interface Presenter : BasePresenter{
        fun loadNotFinishedLessons(stuName: String, studentId: String, courseId: String)
        fun confirmed2Quit(menus: List<SimpleSelectorMenu>)
        fun getSelectedLessonTitle(menus: List<SimpleSelectorMenu>): SpannableStringBuilder
    }
}
