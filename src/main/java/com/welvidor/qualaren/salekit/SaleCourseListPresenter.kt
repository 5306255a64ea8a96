/*
 * Loads the course list for one category and hands it to SaleCourseListActivity.showContent.
 * attach starts one request, maps it through ZflApiFunction, runs it on an IO thread and delivers
 * the result on the main thread.
 */
package com.welvidor.qualaren.salekit

import com.teltalor.base.BaseApplication
import com.teltalor.base.http.ZALoadingApiSubscriber
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.reventon.mvp.BasePresenter
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.welvidor.qualaren.salekit_api.SaleKitApi
import com.welvidor.qualaren.salekit_api.bean.SaleCourse
import com.welvidor.qualaren.salekit_api.bean.SaleCourseResp

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SaleCourseListPresenter(
    private val view: SaleCourseListActivity,
    private val lifecycleProvider: LifecycleProvider<ActivityEvent>,
    private val categoryCode: String
) : BasePresenter {

    private val api: SaleKitApi =
        SaleKitApi(BaseApplication.getInstance().applicationComponent.getRetrofit())

    override fun attach() {
        api.fetchCourses(categoryCode, 10)
            .map(ZflApiFunction())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ZALoadingApiSubscriber<SaleCourseResp>(view) {
                override fun onApiNext(t: SaleCourseResp) {
                    // A null result shows the empty state rather than leaving the list unchanged.
                    view.showContent(t.result ?: ArrayList<SaleCourse>())
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // After the base subscriber's own handling, a failure is shown the same way as
                    // an empty list.
                    view.showContent(ArrayList<SaleCourse>())
                }
            })
    }

    override fun detach() {
    }
}
