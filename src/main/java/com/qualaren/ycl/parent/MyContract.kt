/*
 * Defines the view and presenter pair for a screen showing a StuBean and lists of
 * GrowthRecordBean. The presenter side fetches, refreshes and loads more. The view receives
 * records through separate display and append calls.
 */
package com.qualaren.ycl.parent

import com.teltalor.reventon.mvp.BasePresenter
import com.teltalor.reventon.mvp.BaseView
import com.qualaren.ycl.growth.bean.GrowthRecordBean
import com.qualaren.ycl.parent.bean.StuBean

interface MyContract {
    interface View : BaseView {
        fun displayStuInfo(stuBean: StuBean)

        fun displayGrowthRecord(data: List<GrowthRecordBean>)

        fun appendGrowthRecord(data: List<GrowthRecordBean>)
    }

    interface Presenter : BasePresenter {
        fun fetchStuInfo()

        fun refreshData()

        fun loadMore()

        fun fetchGrowthRecord()
    }
}
