/*
 * Loads the tab structure for the main screen and hands it to the view, and logs the user out
 * before sending them to authentication. Both requests run on the io scheduler and deliver on the
 * main thread. Both are bound to the activity's DESTROY event, so a result arriving after
 * destruction never reaches the view.
 */
package com.qualaren.ycl.parent

import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter
import com.teltalor.base.IApplicationComponent
import com.teltalor.base.http.ZALoadingApiSubscriber
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.base.http.api.StructApi
import com.teltalor.reventon.Engine
import com.teltalor.reventon.util.StringUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.qualaren.ycl.floo.Floo
import com.qualaren.ycl.teacher_api.bean.EntryWrap
import com.qualaren.ycl.teacher_api.bean.TabWrap
import com.qualaren.ycl.user_api.UserProvider

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Collections

import javax.inject.Inject

class MainPresenter @Inject constructor(
    private val mView: MainContract.View,
    private val mLifecycleProvider: LifecycleProvider<ActivityEvent>
) : MainContract.Presenter {

    /**
     * Built once per presenter from the application's component Retrofit; the cast throws if the
     * application context does not implement IApplicationComponent.
     */
    private val mStructApi: StructApi = StructApi(Engine.getInstance().context.applicationContext.let {
        it as IApplicationComponent
    }.applicationComponent.retrofit)

    /**
     * Each call starts a new request, so calling attach twice issues two fetches and displays tabs
     * twice.
     */
    override fun attach() {
        fetchStructure().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .compose(mLifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : ZALoadingApiSubscriber<List<TabWrap>>(mView) {
                override fun onApiNext(t: List<TabWrap>) {
                    mView.displayTabs(t)
                }
            })
    }

    /**
     * Nothing to release here, because each subscription ends through bindUntilEvent on DESTROY.
     */
    override fun detach() {

    }

    // Tabs and entries without a url are dropped; a failed request yields no tabs.
    private fun fetchStructure(): Observable<List<TabWrap>> {
        return mStructApi.fetchStructure()
            .map(ZflApiFunction())
            .onErrorReturn {
                emptyList()
            }
            .flatMap {
                Observable.fromIterable(it)
            }.filter {
                !it.url.isNullOrEmpty()
            }.flatMap { tab ->
                if (tab.children == null) {
                    tab.children = Collections.emptyList()
                }
                Observable.fromIterable(tab.children).filter {
                    !it.url.isNullOrEmpty()
                }.map {
                    // Every field goes through StringUtils.safeString before the wrapper is built,
                    // for children here and for the tab below.
                    val url = StringUtils.safeString(it.url)
                    val title = StringUtils.safeString(it.title)
                    val logo = StringUtils.safeString(it.logo)
                    val miniLogo = StringUtils.safeString(it.miniLogo)
                    EntryWrap(url, title, logo, miniLogo)
                }.toList()
                    .toObservable()
                    .map {
                        val url = StringUtils.safeString(tab.url)
                        val title = StringUtils.safeString(tab.title)
                        val logo = StringUtils.safeString(tab.logo)
                        TabWrap(url, title, logo, it)
                    }
            }
            .toList()
            .toObservable()
    }


    /**
     * Navigates to auth whenever logout emits, whether the value is true or false.
     */
    override fun doReLogin(context: Context) {
        ARouter.getInstance().navigation(UserProvider::class.java).logout(true)
            .subscribeOn(Schedulers.io())
            .compose<Boolean>(mLifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ZALoadingApiSubscriber<Boolean>(mView) {
                override fun onApiNext(t: Boolean) {
                    Floo.toAuth(context)
                }
            })
    }
}
