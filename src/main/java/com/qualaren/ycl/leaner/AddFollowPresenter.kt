/*
 * Runs the add-follow-up screen's logic for one clue. chooseType loads the communicate types
 * through EnumRepo and hands them to the view's type dialog. The view reports the user's pick back
 * through updateType. submit sends the stored type's code and the remark to
 * LeanerApi.createFollow. Both requests run on the io scheduler, deliver on the main thread and
 * are disposed when the activity reaches DESTROY.
 */
package com.qualaren.ycl.leaner

import com.teltalor.base.http.ZAApiSubscriber
import com.teltalor.base.http.ZALoadingApiSubscriber
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.base.http.resp.EnumResp
import com.teltalor.base.repository.EnumRepo
import com.teltalor.reventon.util.ToastUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.qualaren.ycl.leaner.event.ClueEvent
import com.qualaren.ycl.leaner.http.LeanerApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class AddFollowPresenter @Inject constructor(private val mView: AddFollowContract.View,
                                             private val mLifecycle: LifecycleProvider<ActivityEvent>,
                                             private val mClueId: Long,
                                             private val mApi: LeanerApi) : AddFollowContract.Presenter {
    /**
     * Stays null until updateType is called. While it is null, submit shows a toast and sends
     * nothing.
     */
    private var mType: EnumResp? = null
    override fun attach() {
    }

    override fun detach() {
    }

    override fun chooseType() {
        EnumRepo.getInstance().communicateType
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ZAApiSubscriber<List<EnumResp>>() {
                    override fun onApiNext(t: List<EnumResp>) {
                        mView.displayTypeDialog(t)
                    }
                })
    }

    override fun updateType(type: EnumResp) {
        mType = type
    }

    override fun submit(remark: String) {
        // The property is copied into a local val because Kotlin cannot smart-cast a mutable
        // property after the null check.
        val type = mType
        if (type == null) {
            ToastUtils.shortToast(R.string.leaner_please_choose_follow_type)
            return
        }
        // The send uses type.code, not the whole EnumResp. The value that ZflApiFunction maps the
        // response to reaches the subscriber as a Long.
        mApi.createFollow(mClueId, type.code, remark)
                .map(ZflApiFunction())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ZALoadingApiSubscriber<Long>(mView) {
                    override fun onApiNext(t: Long) {
                        mView.handleSuccess()
                        // Posted only after handleSuccess, so subscribers to OnClueUpdateEvent
                        // hear about this clue id only when the create succeeded.
                        EventBus.getDefault().post(ClueEvent.OnClueUpdateEvent(mClueId))
                    }
                })
    }
}
