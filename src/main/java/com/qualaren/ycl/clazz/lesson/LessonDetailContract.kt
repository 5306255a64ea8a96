/*
 * Pairs the lesson detail view with its presenter: the view receives the lesson list plus the
 * index to select, and the presenter adds nothing beyond BasePresenter.
 */
package com.qualaren.ycl.clazz.lesson

import com.teltalor.reventon.mvp.BasePresenter
import com.teltalor.reventon.mvp.BaseView
import com.qualaren.ycl.clazz_api.bean.LessonBean

interface LessonDetailContract {
    interface View : BaseView {
        fun displayLessonBeen(lessonBeen: List<LessonBean>, pos: Int)
    }

    interface Presenter : BasePresenter
}
