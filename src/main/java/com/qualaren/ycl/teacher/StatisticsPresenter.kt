/*
 * Loads today's sale price and statistics for a fragment, scoped to either the user's own data or
 * the organisation's, and hands each result to StatisticsView. start fires both requests
 * independently. Each request runs on the io scheduler, is delivered on the main thread and is
 * dropped when the fragment reaches DESTROY.
 */
package com.qualaren.ycl.teacher

import com.teltalor.base.IApplicationComponent
import com.teltalor.base.http.ZALoadingApiSubscriber
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.reventon.Engine
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import com.qualaren.ycl.teacher.http.TeacherApi
import com.qualaren.ycl.teacher.http.resp.SalePriceResp
import com.qualaren.ycl.teacher.http.resp.StatisticsResp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date

class StatisticsPresenter(
    private var mType: Int,
    private val mView: StatisticsView,
    private val mLifecycle: LifecycleProvider<FragmentEvent>
) {

    companion object {
        const val MY = "my"
        const val SCHOOL = "org"
        /**
         * An mType equal to MY_TYPE selects personal scope; any other value, not just SCHOOL_TYPE,
         * selects the organisation.
         */
        const val MY_TYPE = 1
        const val SCHOOL_TYPE = 2
    }

    private val mApi: TeacherApi
    private val mDateFormat: SimpleDateFormat

    init {
        mApi = TeacherApi(Engine.getInstance().context.run {
            // The application context must implement IApplicationComponent, or this cast throws
            // during construction.
            return@run (this as IApplicationComponent).applicationComponent.retrofit
        })

        mDateFormat = SimpleDateFormat("yyyy-MM-dd")
    }

    fun setType(type: Int) {
        // Affects only requests made afterwards; requests already in flight keep their old scope.
        mType = type
    }

    fun start() {
        getPrice()
        fetchStatistics()
    }

    private fun getPrice() {
        val date = mDateFormat.format(Date())
        val scope = if (mType == MY_TYPE) MY else SCHOOL
        mApi.getSalePrice(scope, date)
            .map(ZflApiFunction())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(mLifecycle.bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(object : ZALoadingApiSubscriber<SalePriceResp>(mView) {
                override fun onApiNext(t: SalePriceResp) {
                    mView.showPrice(t)
                }
            })
    }

    fun fetchStatistics() {
        // The statistics endpoint names the personal scope "staff", while the price request uses
        // "my".
        val type = if (mType == MY_TYPE) "staff" else "org"
        val date = mDateFormat.format(Date())
        mApi.queryStatistics(type, date)
            .map(ZflApiFunction())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(mLifecycle.bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(object : ZALoadingApiSubscriber<StatisticsResp>(mView) {
                override fun onApiNext(t: StatisticsResp) {
                    mView.showStatisticsData(t)
                }
            })
    }

}
