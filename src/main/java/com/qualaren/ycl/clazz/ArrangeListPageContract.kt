/*
 * MVP contract for the lesson-arrangement list: the presenter pushes lessons to the view and opens
 * a lesson by its list position.
 */
package com.qualaren.ycl.clazz

import android.content.Context

import com.teltalor.reventon.mvp.BasePresenter
import com.teltalor.reventon.mvp.BaseView
import com.qualaren.ycl.clazz_api.bean.LessonBean

/**
 * 排课信息列表页Contract
 */
interface ArrangeListPageContract {

    interface View : BaseView {

        fun setArrangeBeen(lessonBeen: List<LessonBean>)
    }

    interface Presenter : BasePresenter {

        fun gotoLesson(context: Context, position: Int)
    }
}
