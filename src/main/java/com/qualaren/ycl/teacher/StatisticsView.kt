package com.qualaren.ycl.teacher

import com.teltalor.reventon.mvp.BaseView
import com.qualaren.ycl.teacher.http.resp.InviteResp
import com.qualaren.ycl.teacher.http.resp.SalePriceResp
import com.qualaren.ycl.teacher.http.resp.StatisticsResp

/**
 * Display side of StatisticsPresenter; as a BaseView it is the BaseDisplayView that the loading
 * subscriber needs.
 */
interface StatisticsView : BaseView {
    fun showPrice(price: SalePriceResp)

    fun showStatisticsData(data: StatisticsResp)

    fun showListenNums(data: InviteResp)
}
