/*
 * MVP contract for the clazz switch screen. The presenter offers fetch, select and submit actions
 * that the view triggers. The view offers display callbacks that the presenter uses to fill fields
 * and open dialogs.
 */
package com.qualaren.ycl.clazz

import android.text.Spannable
import android.text.SpannableStringBuilder

import com.teltalor.reventon.mvp.BasePresenter
import com.teltalor.reventon.mvp.BaseView
import com.teltalor.reventon.ui.view.dialog.SimpleOptionMenu
import com.teltalor.reventon.ui.view.dialog.SimpleSelectorMenu

interface ClazzSwitchContract {

    interface View : BaseView {
        fun displayBasic(name: String, phone: String, arrangedFactor: Float, courseName: String)
        /**
         * selectedMenus preselects entries, so reopening the dialog shows the earlier picks.
         */
        fun displayLessonMenus(menus: List<SimpleSelectorMenu>, selectedMenus: List<SimpleSelectorMenu>, isSource: Boolean)
        fun removeAllLessons(isSource: Boolean)
        fun displaySelectedLessons(spannable: Spannable, isSource: Boolean)
        fun displayTargetClazzMenus(menus: List<SimpleOptionMenu>)
        fun displayTargetClazz(name: String)
        fun destroy()
    }

    interface Presenter : BasePresenter {
        fun fetchSourceLessons()
        fun fetchTargetLessons()
        /**
         * index is the position the options dialog reports for the tapped entry in the menus
         * passed to displayTargetClazzMenus.
         */
        fun selectTargetClazz(index: Int)
        /**
         * isSource is true for the source lesson field and false for the target lesson field,
         * matching the flag used in the View callbacks.
         */
        fun selectLessons(menus: List<SimpleSelectorMenu>, isSource: Boolean)
        fun submit()
        fun getSelectedLessonTitle(menus: List<SimpleSelectorMenu>, isSource: Boolean): SpannableStringBuilder
        fun fetchTargetClazz()
    }
}
