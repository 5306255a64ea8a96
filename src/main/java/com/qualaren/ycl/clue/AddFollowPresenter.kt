/*
 * Holds one clue's follow-up choices and submits them. chooseType loads communicate types on the
 * io scheduler and hands them to the view on the main thread. updateType and updateNextTraceTime
 * only store the picks. submit checks both picks, posts the follow-up, and on success tells the
 * view and broadcasts a clue update event. Both requests are bound to the activity's DESTROY
 * event, so their results are not delivered to a destroyed screen.
 */
package com.qualaren.ycl.clue

import com.teltalor.base.http.ZAApiSubscriber
import com.teltalor.base.http.ZALoadingApiSubscriber
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.base.http.resp.EnumResp
import com.teltalor.base.repository.EnumRepo
import com.teltalor.reventon.util.TimeUtils
import com.teltalor.reventon.util.ToastUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.qualaren.ycl.clue.event.ClueEvent
import com.qualaren.ycl.clue.http.ClueApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

/**
 * mClueId is the value from the module's provideClueId, taken from the intent when the component
 * was built.
 */
class AddFollowPresenter @Inject constructor(
    private val mView: AddFollowContract.View,
    private val mLifecycle: LifecycleProvider<ActivityEvent>,
    private val mApi: ClueApi,
        private val mClueId: Long
): AddFollowContract.Presenter {
    override fun attach() {

    }

    override fun detach() {

    }

    override fun chooseType() {
        EnumRepo.getInstance().getCommunicateType()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : ZAApiSubscriber<List<EnumResp>>() {
                override fun onApiNext(t: List<EnumResp>) {
                    mView.displayTypeDialog(t)
                }

            })
    }

    /**
     * Null until the user picks a type; submit shows a toast and sends nothing while it is null.
     */
    private var mType: EnumResp? = null

    override fun updateType(type: EnumResp) {
        mType = type
    }

    /**
     * Kept already formatted as the request string rather than as a Date.
     */
    private var mNextTraceTime: String? = null

    override fun updateNextTraceTime(time: Date) {
        mNextTraceTime = TimeUtils.formatDate(time, "yyyy-MM-dd HH:mm:ss")
    }

    override fun submit(remark: String) {
        val type = mType
        if (type == null) {
            ToastUtils.shortToast(R.string.clue_please_choose_follow_type)
            return
        }
        val nextTraceTime = mNextTraceTime
        // isBlank also rejects an empty or whitespace string, not only a missing value.
        if (nextTraceTime == null || nextTraceTime.isBlank()) {
            ToastUtils.shortToast(R.string.clue_please_choose_next_trace_time)
            return
        }
        val code = type.code
        mApi.createFollow(mClueId, code, nextTraceTime, remark)
            .map(ZflApiFunction())
            .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ZALoadingApiSubscriber<Long>(mView) {
                override fun onApiNext(t: Long) {
                    // The view is notified first, then the event carries the same clue id so other
                    // screens showing this clue can refresh.
                    mView.handleSuccess()
                    EventBus.getDefault().post(ClueEvent.OnClueUpdateEvent(mClueId))
                }
            })
    }
}
