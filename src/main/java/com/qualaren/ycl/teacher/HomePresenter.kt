/*
 * Drives the home tab. attach registers the presenter on EventBus, schedules its own detach for
 * the fragment's DESTROY, and loads the entries from the TeacherProvider service that ARouter
 * finds. The unread count and the device binding are requests that run on the io scheduler,
 * deliver on the main thread and are dropped once the fragment is destroyed. When some other
 * screen posts OnMarkMsgReadedEvent, onMarkMsgReaded fetches the unread count again, so the badge
 * stays current.
 */
package com.qualaren.ycl.teacher

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.teltalor.base.IApplicationComponent
import com.teltalor.base.http.ZAApiSubscriber
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.reventon.Engine
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import com.qualaren.ycl.floo.Floo
import com.qualaren.ycl.teacher.bean.EntryBean
import com.qualaren.ycl.teacher.http.TeacherApi
import com.qualaren.ycl.teacher.http.req.BindReq
import com.qualaren.ycl.teacher_api.OnMarkMsgReadedEvent
import com.qualaren.ycl.teacher_api.TeacherProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Home tab: the entry grid from the tab structure and the unread message count, which is fetched
 * again whenever messages are marked read.
 */
class HomePresenter
@Inject constructor(private val mView: HomeContract.View,
                    private val mLifecycle: LifecycleProvider<FragmentEvent>) : HomeContract.Presenter {

    // This is built once for each presenter from the application component's Retrofit. The cast
    // throws if the engine's context does not implement IApplicationComponent.
    private val mApi = TeacherApi((Engine.getInstance().context as IApplicationComponent).applicationComponent.retrofit)

    override fun attach() {
        // The check keeps a repeated attach from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // take(1) runs detach only once, at the first DESTROY, which unregisters the presenter
        // from the bus together with the fragment.
        mLifecycle.lifecycle().filter { it == FragmentEvent.DESTROY }.take(1).subscribe { detach() }
        // Each entry is wrapped in an EntryBean on the io thread, so the view receives the
        // finished list on the main thread.
        ARouter.getInstance().navigation(TeacherProvider::class.java)
                .fetchEntries()
                .map { entries -> entries.map { EntryBean(it) } }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(object : ZAApiSubscriber<List<EntryBean>>() {
                    override fun onApiNext(t: List<EntryBean>) {
                        mView.displayEntries(t)
                    }
                })
    }

    override fun openEntry(entry: EntryBean, context: Context) {
        Floo.toward(entry.uri, context)
    }

    fun getUnreadMsgNum() {
        mApi.getUnreadMsgNum()
                .map(ZflApiFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(object : ZAApiSubscriber<String>(false) {
                    override fun onApiNext(t: String) {
                        mView.showUnreadNum(t)
                    }
                })
    }

    fun bindDeviceId(deviceId: String) {
        mApi.bindDeviceId(BindReq(deviceId))
                .map(ZflApiFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(object : ZAApiSubscriber<String>(false) {
                    override fun onApiNext(t: String) {
                    }
                })
    }

    // ThreadMode.MAIN delivers the event on the main thread whatever thread posted it. That thread
    // is where getUnreadMsgNum starts its request.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMarkMsgReaded(event: OnMarkMsgReadedEvent) {
        getUnreadMsgNum()
    }

    override fun detach() {
        EventBus.getDefault().unregister(this)
    }
}
