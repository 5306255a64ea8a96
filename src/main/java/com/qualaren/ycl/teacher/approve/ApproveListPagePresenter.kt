/*
 * Loads one tab of the approval list page by page into the view: mType 0 reads unhandled items,
 * and any other value reads done items labelled from a status dictionary. Paging keeps a cursor in
 * mLastId, the id of the last row received, and a full-page flag in mHasMore; both are reset on
 * each first-page load. attach must be called first. It registers for OnOptEvent, which reloads
 * from the top, and it unregisters once the fragment reaches DESTROY_VIEW.
 */
package com.qualaren.ycl.teacher.approve

import com.teltalor.base.http.ZAApiSubscriber
import com.teltalor.base.http.ZALoadingApiSubscriber
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.reventon.util.RxUtils
import com.teltalor.reventon.util.StringUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import com.qualaren.ycl.teacher.approve.bean.ApproveResp
import com.qualaren.ycl.teacher.approve.event.OnOptEvent
import com.qualaren.ycl.teacher.approve.http.ApproveApi
import com.qualaren.ycl.teacher.approve.http.ApproveListReq
import com.qualaren.ycl.teacher.approve.http.ApproveStatusResp
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ApproveListPagePresenter @Inject constructor(private val mView: ApproveListPageContract.View,
                                                   private val mType: Int,//type 0->待审批  1->已完成
                                                   private val mLifecycle: LifecycleProvider<FragmentEvent>)
    : ApproveListPageContract.Presenter {
    /**
     * Holds the subscriber of the most recent request, set in each onStart, so a fresh load can
     * pass it to RxUtils.disposable and load-more can gate on RxUtils.isDisposable.
     */
    private var mDispose: Disposable? = null
    /**
     * Sent as lastId in every request; Long.MAX_VALUE starts from the first page, and the value is
     * replaced by the last row's id after each non-empty page.
     */
    private var mLastId = Long.MAX_VALUE
    private var mHasMore = true//是否还有更多的数据可被加载
    val mApi = ApproveApi()

    override fun attach() {
        EventBus.getDefault().register(this)
        // detach runs on the first DESTROY_VIEW only, because take(1) ends the lifecycle
        // subscription after that event.
        mLifecycle.lifecycle()
                .filter { it == FragmentEvent.DESTROY_VIEW }
                .take(1)
                .subscribe { detach() }
        start()
    }

    private fun queryUnhandleData() {
        // The cursor must be reset before fetchUnhandleData, because the request copies mLastId
        // when it is built, not when it is sent.
        mLastId = Long.MAX_VALUE
        mHasMore = true
        RxUtils.disposable(mDispose)
        fetchUnhandleData().subscribe(object : ZALoadingApiSubscriber<List<ApproveResp>>(mView) {
            override fun onStart() {
                super.onStart()
                mDispose = this
            }

            override fun onApiNext(t: List<ApproveResp>) {
                mView.setApproveBean(t)
            }
        })
    }

    private fun fetchUnhandleData(): Observable<List<ApproveResp>> {
        val req = ApproveListReq()
        req.lastId = mLastId
        req.pageDirect = "N"
        // PAGE_SIZE is both the number of rows asked for and the fullness threshold below, so the
        // two stay in step.
        req.rowNo = PAGE_SIZE
        // The maps after observeOn run on the main thread, so mHasMore and mLastId are only
        // written there.
        return mApi.queryUnHandleApprove(req)
                .map(ZflApiFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .map { it: List<ApproveResp> ->
                    //计算是否还有更多的数据
                    mHasMore = it.size >= PAGE_SIZE
                    // A page of 15 keeps mHasMore true and a page of 7 clears it. When the rows
                    // end exactly on a page boundary, one extra request returns an empty list,
                    // which clears mHasMore and leaves mLastId unchanged.
                    if (it.isNotEmpty()) {
                        it.forEach {
                            it.statusValue = "待审批"
                        }
                        mLastId = it.last().id
                    }
                    it
                }
    }

    private fun loadMoreUnHandleData() {
        // Load-more proceeds only when RxUtils.isDisposable accepts mDispose and the last page was
        // full.
        if (RxUtils.isDisposable(mDispose) && mHasMore) {
            fetchUnhandleData().subscribe(object : ZAApiSubscriber<List<ApproveResp>>() {
                override fun onStart() {
                    super.onStart()
                    mDispose = this
                }

                override fun onApiNext(t: List<ApproveResp>) {
                    // Later pages are appended with addApproveBean, while a first-page load
                    // replaces the list through setApproveBean.
                    mView.addApproveBean(t)
                }
            })
        }
    }

    private fun fetchDoneData(): Observable<List<ApproveResp>> {
        val req = ApproveListReq()
        req.lastId = mLastId
        req.pageDirect = "N"
        req.rowNo = PAGE_SIZE
        // zip emits only after both the done page and the status dictionary arrive, and it fails
        // if either one fails; the dictionary is fetched again for every page.
        return Observable.zip(
                mApi.queryDoneList(req).map(ZflApiFunction()),
                mApi.queryStatus().map(ZflApiFunction()),
                BiFunction<List<ApproveResp>, List<ApproveStatusResp>,
                        List<ApproveResp>> { approveRespList, statusRespList ->
                    val map = HashMap<String, String>()
                    // Codes become the keys of map, so a repeated code keeps the name from its
                    // last entry.
                    if (!StringUtils.isEmpty(statusRespList)) {
                        for (statusResp in statusRespList) {
                            val code = statusResp.code
                            val name = statusResp.name
                            map[code] = name
                        }
                    }
                    for (resp in approveRespList) {
                        // A row whose status has no matching code in the dictionary gets a null
                        // statusValue.
                        resp.statusValue = map[resp.status]
                    }
                    approveRespList
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .map { it: List<ApproveResp> ->
                    mHasMore = it.size >= PAGE_SIZE
                    if (it.isNotEmpty()) {
                        mLastId = it.last().id
                    }
                    it
                }
    }

    private fun queryDoneData() {
        mLastId = Long.MAX_VALUE
        mHasMore = true
        RxUtils.disposable(mDispose)
        fetchDoneData()
                .subscribe(object : ZALoadingApiSubscriber<List<ApproveResp>>(mView) {
                    override fun onStart() {
                        super.onStart()
                        mDispose = this
                    }

                    override fun onApiNext(t: List<ApproveResp>) {
                        mView.setApproveBean(t)
                    }
                })
    }

    private fun loadMoreDoneData() {
        if (RxUtils.isDisposable(mDispose) && mHasMore) {
            fetchDoneData()
                    .subscribe(object : ZAApiSubscriber<List<ApproveResp>>() {
                        override fun onStart() {
                            super.onStart()
                            mDispose = this
                        }

                        override fun onApiNext(t: List<ApproveResp>) {
                            mView.addApproveBean(t)
                        }
                    })
        }
    }

    override fun refreshData() {
        start()
    }

    private fun start() {
        if (mType == 0) {
            queryUnhandleData()
        } else {
            queryDoneData()
        }
    }

    override fun loadMoreData() {
        if (mType == 0) {
            loadMoreUnHandleData()
        } else {
            loadMoreDoneData()
        }
    }

    /**
     * Any posted OnOptEvent restarts the current tab from page one, handled on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOptEvent(event: OnOptEvent) {
        start()
    }

    override fun detach() {
        EventBus.getDefault().unregister(this)
    }

    companion object {
        const val PAGE_SIZE = 15
    }
}
