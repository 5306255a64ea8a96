/*
 * Drives the teacher main screen through the view and lifecycle given by injection. attach fetches
 * the tab structure from TeacherProvider, found through ARouter, on an IO thread and hands the
 * list to the view on the main thread. doReLogin logs out through UserProvider and then calls
 * Floo.toAuth. Both streams are bound to ActivityEvent.DESTROY, so they end when the activity is
 * destroyed.
 */
package com.qualaren.ycl.teacher

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.teltalor.base.http.ZALoadingApiSubscriber
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.qualaren.ycl.floo.Floo
import com.qualaren.ycl.teacher_api.TeacherProvider
import com.qualaren.ycl.teacher_api.bean.TabWrap
import com.qualaren.ycl.user_api.UserProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class MainPresenter
@Inject constructor(private val mView: MainContract.View,
                    private val mLifecycle: LifecycleProvider<ActivityEvent>) : MainContract.Presenter {

    override fun attach() {
        initTab()
    }

    private fun initTab() {
        ARouter.getInstance().navigation(TeacherProvider::class.java)
                .fetchStructure(true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ZALoadingApiSubscriber<List<TabWrap>>(mView) {
                    override fun onApiNext(t: List<TabWrap>) {
                        mView.displayTabs(t)
                    }
                })
    }

    // Binds through the view's own bindUntilEvent rather than mLifecycle, and sets no schedulers
    // of its own. Floo.toAuth runs only once onApiNext delivers the logout result, whatever that
    // Boolean is.
    override fun doReLogin(context: Context) {
        ARouter.getInstance().navigation(UserProvider::class.java)
                .logout(true)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ZALoadingApiSubscriber<Boolean>(mView) {
                    override fun onApiNext(t: Boolean) {
                        Floo.toAuth(context)
                    }
                })
    }

    // Nothing is released here, because both subscriptions already end at DESTROY.
    override fun detach() {
    }
}
