/*
 * Loads the parent's students and switches the current one through ParentApi with RxJava. Requests
 * run on the io scheduler, results arrive on the main thread, and each stream is bound to end at
 * the activity's DESTROY event. A fetch unwraps the response with ZflApiFunction, maps each item
 * to a StuBean and hands the list to the view. A switch then fetches the now-current student,
 * stores its data in UserManager, moves the view's marker and posts a StuSwitchEvent. attach
 * starts the first fetch.
 */
package com.qualaren.ycl.parent

import com.teltalor.base.http.ZALoadingApiSubscriber
import com.teltalor.base.http.ZflApiFunction
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.qualaren.ycl.parent.bean.StuBean
import com.qualaren.ycl.parent.event.StuSwitchEvent
import com.qualaren.ycl.parent.http.ParentApi
import com.qualaren.ycl.user.manager.UserManager
import com.qualaren.ycl.user_api.UserProxy

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

class StuInfoPresenter @Inject constructor(
        private val mView: StuInfoContract.View,
        private val mLifecycle: LifecycleProvider<ActivityEvent>,
        private val mParentApi: ParentApi)
    : StuInfoContract.Presenter {

    override fun attach() {
        fetchStudents()
    }

    override fun fetchStudents() {
        mParentApi.fetchMyStu()
                .map(ZflApiFunction())
                .flatMap { stuRespList ->
                    Observable.fromIterable(stuRespList).map { StuBean(it) }.toList().toObservable()
                }
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ZALoadingApiSubscriber<List<StuBean>>(mView)
                {
                    override fun onApiNext(t: List<StuBean>) {
                        // Without a user the id is empty, so no row is marked.
                        mView.showStudents(t, UserProxy.getUser()?.studentId ?: "")
                    }
                })
    }

    override fun switchStu(stuId: String) {
        // Skips the network when the tapped student is already the current one.
        if (UserProxy.getUser().studentId == stuId) return

        mParentApi.switchStu(stuId)
                .flatMap { if (it.code >= 0) mParentApi.fetchCrtStuBean() else Observable.error(Exception()) }
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ZALoadingApiSubscriber<StuBean>(mView)
                {
                    override fun onApiNext(t: StuBean) {
                        // The user and student data are stored before the view and the EventBus
                        // subscribers are told about the switch.
                        UserManager.getInstance().updateUserNameAvatarGender(t.name, t.avatar, t.gender, true)
                        UserManager.getInstance().updateStuInfo(t.id, true)
                        mView.displayCrtStudent(t.id)
                        EventBus.getDefault().post(StuSwitchEvent(t))
                    }
                })
    }

    override fun detach() {

    }

}
