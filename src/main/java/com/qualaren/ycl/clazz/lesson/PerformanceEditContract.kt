/*
 * Links the performance editor's presenter and view: the view hands over elements to publish, and
 * the presenter answers by showing a performance or closing.
 */
package com.qualaren.ycl.clazz.lesson

import com.teltalor.reventon.mvp.BasePresenter
import com.teltalor.reventon.mvp.BaseView
import com.qualaren.ycl.clazz_api.bean.ElementBean
import com.qualaren.ycl.clazz_api.bean.PerformanceBean

interface PerformanceEditContract {
    interface Presenter : BasePresenter {
        fun publishPerformance(content: List<ElementBean>)
    }

    interface View : BaseView {
        fun showPerformance(t: PerformanceBean?)

        fun goBack()
    }
}
