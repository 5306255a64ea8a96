/*
 * Loads the order-type list from EnumRepo on an IO thread and receives it on the main thread, with
 * the subscription bound until the activity's DESTROY event. On success it hands the types to the
 * view, then a list of month ranges. getMonthList builds either a single entry for today or 24
 * monthly entries.
 */
package com.qualaren.ycl.teacher

import com.teltalor.base.http.ZALoadingApiSubscriber
import com.teltalor.base.http.resp.EnumResp
import com.teltalor.base.repository.EnumRepo
import com.teltalor.reventon.util.TimeUtils
import com.trello.rxlifecycle2.android.ActivityEvent
import com.qualaren.ycl.teacher.bean.MonthBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class SalesDetailPresenter(val mView: SalesDetailIView, private val isOnlyToday : Boolean) {

    /**
     * Used only in getMonthList, which runs inside onApiNext on the main thread.
     */
    private val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")

    fun start() {
        EnumRepo.instance.orderType
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : ZALoadingApiSubscriber<List<EnumResp>>(mView) {
                // Types go first so the shared subject already holds a code when the pages are
                // created.
                override fun onApiNext(t: List<EnumResp>) {
                    mView.showOrderTypeEnum(t)
                    mView.showData(getMonthList())
                }
            })
    }

    private fun getMonthList(): ArrayList<MonthBean> {
        val data = ArrayList<MonthBean>()

        if (isOnlyToday) {
            val todayBean = MonthBean()
            val today = Date()

            // Today covers 00:00:00 through 23:59:59, and the label uses a year-month-day pattern.
            todayBean.firstDay = TimeUtils.formatDate(today, "yyyy-MM-dd 00:00:00")
            todayBean.lastDay = TimeUtils.formatDate(today, "yyyy-MM-dd 23:59:59")
            todayBean.date = TimeUtils.formatDate(today, "yyyy年MM月dd日")
            data.add(todayBean)

        } else {
            val currentDate = simpleDateFormat.format(Date())
            val dates = ArrayList<String>()
            dates.add(currentDate)
            (1..23).forEach {
                val last = DateUtils.getLastMonthDate(dates[0])
                dates.add(0, last)
            }

            dates.forEach { data.add(DateUtils.getMonthBean(it)) }
            // The newest entry, which the activity shows first, is labelled as the current month.
            data.lastOrNull()?.date = "本月"
        }

        return data
    }
}
