/*
 * Declares the two sides of the arrange-lesson screen. The View renders customer information,
 * selections and dialogs, and the Presenter answers taps and selections.
 */
package com.qualaren.ycl.leaner

import android.text.Spannable
import android.text.SpannableStringBuilder
import com.teltalor.reventon.mvp.BasePresenter
import com.teltalor.reventon.mvp.BaseView
import com.teltalor.reventon.ui.view.dialog.SimpleOptionMenu
import com.teltalor.reventon.ui.view.dialog.SimpleSelectorMenu

interface ArrangeLessonContract {
    interface View : BaseView {
        fun displayBasicInfo(name: String, phone: String, balance: String)

        fun displaySelectedCategory(categoryName: String)
        fun displayCategoryMenus(menus: List<SimpleOptionMenu>)

        /**
         * Works like displayCategoryMenus: the dialog reports back by index through selectCourse.
         */
        fun displayCourseMenus(menus: List<SimpleOptionMenu>)
        fun displaySelectCourse(courseName: String)

        // 显示课节选择器
        fun displayLessonMenus(menus: List<SimpleSelectorMenu>, selectedMenus: List<SimpleSelectorMenu>)
        fun displaySelectedLessons(spannable: Spannable)
        fun removeAllLessons()

        fun destroy()
    }

    interface Presenter : BasePresenter {
        fun fetchCategorySelector()
        /**
         * The index is the position in the menus last given to displayCategoryMenus.
         */
        fun selectCategory(categoryIndex: Int)
        fun fetchCategoryCourse(categoryId: String)
        fun fetchCourseSelector()
        /**
         * The index is the position in the menus last given to displayCourseMenus.
         */
        fun selectCourse(courseIndex: Int)

        fun fetchLessonSelector()
        /**
         * The lesson selector dialog calls this on every non-empty change to retitle itself.
         */
        fun getSelectedLessonTitle(menus: List<SimpleSelectorMenu>): SpannableStringBuilder
        /**
         * This receives only the list confirmed on submit, not every intermediate change.
         */
        fun selectLessons(menus: List<SimpleSelectorMenu>)
        fun submit()
    }
}
