/*
 * Backs the approval detail screen: it loads the approval flow with readable status names, loads
 * the applicant's student record, and submits an operation identified by code, pushing each result
 * to DetailView. Every request runs on the io scheduler, delivers on the main thread and is bound
 * to the activity's DESTROY event.
 */
package com.qualaren.ycl.teacher.approve

import com.teltalor.base.http.ZAApiSubscriber
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.base.http.resp.SimpleCodeResp
import com.teltalor.reventon.util.ToastUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.qualaren.ycl.teacher.approve.bean.ApproveDetailBean
import com.qualaren.ycl.teacher.approve.http.ApproveApi
import com.qualaren.ycl.teacher.approve.http.ApproveDetailResp
import com.qualaren.ycl.teacher.approve.http.ApproveStatusResp
import com.qualaren.ycl.teacher.approve.http.LeanerResp
import com.qualaren.ycl.teacher.approve.http.OptReq
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlin.Pair

class DetailPresenter(private val mView: DetailView, private val mProvider: LifecycleProvider<ActivityEvent>) {
    val mApi = ApproveApi()
    /**
     * 获取材料对应的学生的信息
     */
    fun fetchLeanerInfo(sid: String) {
        // The result reaches mView.showLeanerInfo; onError is not overridden here, so failures
        // take ZAApiSubscriber's own handling.
        mApi.queryLeanerInfo(sid).map(ZflApiFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ZAApiSubscriber<LeanerResp>() {
                    override fun onApiNext(t: LeanerResp) {
                        mView.showLeanerInfo(t)
                    }
                })
    }

    /**
     * 获取带审批状态的审批流程，再查询发起审批的学生的信息
     */
    fun fetchDetailWithStatus(proInsId: Long, taskId: Long, leanerName: String, startTime: String) {
        // A positive taskId picks queryDetail(proInsId, taskId); zero or a negative id falls back
        // to queryPDetail with the process id alone.
        val detailObserver = if (taskId > 0L) {
            mApi.queryDetail(proInsId, taskId).map(ZflApiFunction())
        } else {
            mApi.queryPDetail(proInsId).map(ZflApiFunction())
        }
        val statusObserver = mApi.queryStatus().map(ZflApiFunction())
        // zip waits for both the detail and the status list and fails if either fails; the Pair
        // only carries both values into doOnNext.
        Observable.zip(detailObserver, statusObserver, BiFunction<ApproveDetailResp, List<ApproveStatusResp>, Pair<ApproveDetailResp, List<ApproveStatusResp>>> { t1, t2 ->
            return@BiFunction Pair(t1, t2)
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(object : Consumer<Pair<ApproveDetailResp, List<ApproveStatusResp>>> {
                    override fun accept(t: Pair<ApproveDetailResp, List<ApproveStatusResp>>) {
                        // The view gets the detail and its step list before the applicant lookup
                        // starts, so they stay shown even if that lookup later fails.
                        val bean = ApproveDetailBean()
                        bean.convert(t.first, t.second, leanerName, startTime)
                        mView.showDetail(bean)
                        mView.showList(bean.approveBeanList)
                    }

                })
                .observeOn(Schedulers.io())
                .flatMap { mApi.queryLeanerInfo(it.first.startUserId) }
                .map(ZflApiFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ZAApiSubscriber<LeanerResp>() {
                    override fun onApiNext(t: LeanerResp) {
                        mView.showLeanerInfo(t)
                    }

                    // This onError covers the whole chain without calling super, so a failed
                    // detail, status or applicant request all show the same toast.
                    override fun onError(e: Throwable) {
                        ToastUtils.shortToast("未找到相关审批信息!")
                    }
                })
    }

    fun opt(taskId: String, procInstId: String, code: String) {
        val req = OptReq()
        req.taskId = taskId
        req.procInstId = procInstId
        mApi.approveOpt(req, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ZAApiSubscriber<SimpleCodeResp>() {
                    override fun onApiNext(t: SimpleCodeResp) {
                        // Only a success result calls optSuccess; any other result leaves the view
                        // untouched here.
                        if (t.isSuccess) {
                            mView.optSuccess()
                        }
                    }

                })
    }
}
