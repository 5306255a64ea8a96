/*
 * Loads the categories for a code and hands them to the activity. The constructor builds the API
 * from the application's shared Retrofit instance. attach starts one request, and its result, or
 * an empty list on error, reaches showContent on the main thread.
 */
package com.welvidor.qualaren.salekit

import com.teltalor.base.BaseApplication
import com.teltalor.base.http.ZALoadingApiSubscriber
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.reventon.mvp.BasePresenter
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.welvidor.qualaren.salekit_api.SaleKitApi
import com.welvidor.qualaren.salekit_api.bean.SaleCourseCategory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SaleCategoryListPresenter(private val view: SaleCategoryListActivity,
                                private val lifecycleProvider: LifecycleProvider<ActivityEvent>,
                                private val code: String
) : BasePresenter {

    private val api: SaleKitApi

    init {
        val appComponent = BaseApplication.getInstance().applicationComponent
        api = SaleKitApi(appComponent.retrofit)
    }

    override fun attach() {
        // The request runs on the io scheduler and is disposed when the activity is destroyed, so
        // showContent is not called on a destroyed screen.
        api.fetchCategories(code)
                .map(ZflApiFunction())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ZALoadingApiSubscriber<List<SaleCourseCategory>>(view) {

                    override fun onApiNext(t: List<SaleCourseCategory>) {
                        view.showContent(t)
                    }

                    // The base error handling runs first, then the empty state is shown.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view.showContent(mutableListOf())
                    }
                })
    }

    override fun detach() {

    }
}
