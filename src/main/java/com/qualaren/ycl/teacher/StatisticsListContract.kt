/*
 * Pairs the statistics list screen with its presenter, which pushes the title and month options
 * into the View.
 */
package com.qualaren.ycl.teacher

import com.teltalor.reventon.mvp.BasePresenter
import com.teltalor.reventon.mvp.BaseView

interface StatisticsListContract {
    interface View : BaseView {
        fun showMonthOptions(month: List<String>, monthDesc: List<String>, index: Int)

        fun showTitle(title: String)
    }

    interface Presenter : BasePresenter
}
