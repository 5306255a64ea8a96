/*
 * Pairs the performance screen's view, which displays a list of PerformanceBean items, with a
 * presenter that reloads that data on request.
 */
package com.qualaren.ycl.clazz.lesson

import com.teltalor.reventon.mvp.BasePresenter
import com.teltalor.reventon.mvp.BaseView
import com.qualaren.ycl.clazz_api.bean.PerformanceBean

interface PerformanceContract {
    interface View : BaseView {
        fun showPerformance(t: List<PerformanceBean>)
    }

    interface Presenter : BasePresenter {
        fun refreshData()
    }
}
