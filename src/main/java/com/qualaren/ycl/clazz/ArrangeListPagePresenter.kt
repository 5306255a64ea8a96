/*
 * Feeds the class's lessons to the view when attached and opens a lesson's detail page when one is
 * clicked.
 */
package com.qualaren.ycl.clazz

import android.content.Context
import android.os.SystemClock

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import com.qualaren.ycl.clazz_api.bean.ClazzBean
import com.qualaren.ycl.floo.Floo

import javax.inject.Inject

/**
 * 排课管理列表Presenter
 */
class ArrangeListPagePresenter @Inject constructor(
    private val mView: ArrangeListPageContract.View,
    private val mLifecycle: LifecycleProvider<FragmentEvent>,
    private val clazzBean: ClazzBean?
) : ArrangeListPageContract.Presenter {

    override fun attach() {
        // With a null clazzBean, setArrangeBeen is never called and the list stays empty.
        clazzBean?.let {
            mView.setArrangeBeen(it.lessons)
        }
    }

    override fun detach() {

    }

    override fun gotoLesson(context: Context, position: Int) {
        // The lesson id comes from the clicked position. If clazzBean or its lessons is null, an
        // empty id is passed instead. A position outside the lessons list makes get throw.
        Floo.toLessonDetail(context, SystemClock.elapsedRealtime().toString(), clazzBean, clazzBean?.lessons?.get(position)?.id ?: "")
    }
}
