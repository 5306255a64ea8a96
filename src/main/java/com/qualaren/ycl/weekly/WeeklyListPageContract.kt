/*
 * Declares the calls between a weekly list page and its presenter. The view takes WeeklyBean lists
 * through two methods and marks a row read by position. The presenter handles refreshing, loading
 * more, opening a report with a Context, and marking read by position and message id.
 */
package com.qualaren.ycl.weekly

import android.content.Context
import com.teltalor.reventon.mvp.BasePresenter
import com.teltalor.reventon.mvp.BaseView
import com.qualaren.ycl.weekly.bean.WeeklyBean

interface WeeklyListPageContract {
    interface View : BaseView {

        fun setWeeklyBeen(clueBeen: List<WeeklyBean>)
        fun addWeeklyBeen(clueBeen: List<WeeklyBean>)

        fun markWeeklyReaded(position: Int)
    }

    interface Presenter : BasePresenter {

        fun refreshData()
        fun loadMoreData()

        fun openWeekly(weeklyBean: WeeklyBean, context: Context)

        fun markWeeklyReaded(position: Int, msgId: String)
    }
}
