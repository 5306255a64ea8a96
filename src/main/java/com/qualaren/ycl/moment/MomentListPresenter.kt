/*
 * Loads a class's moments in pages through ClazzExExApi, using the id of the last received item as
 * the cursor. loadData resets the cursor and delivers the first page through displayMoments, while
 * loadMore continues from the cursor and delivers through appendMoments. Both run the request on
 * the io scheduler, map responses to MomentBean on the way, and are bound to the activity's
 * DESTROY event. mHasMore and mLoadMoreDisposable decide whether another page may be requested.
 */
package com.qualaren.ycl.moment

import com.teltalor.base.http.ZALoadingApiSubscriber
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.reventon.util.RxUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.qualaren.ycl.clazz_api.bean.MomentBean
import com.qualaren.ycl.clazz_api.http.resp.MomentResp
import com.qualaren.ycl.moment.api.ClazzExExApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class MomentListPresenter
@Inject constructor(
        private val mView: MomentListContract.View
        , private val mLifecycle: LifecycleProvider<ActivityEvent>
        , private val mClazzId: String
        , private val mClazzExApi: ClazzExExApi
) : MomentListContract.Presenter {

    // Paging cursor: id of the last loaded moment
    private var mLastId = Long.MAX_VALUE.toLong()
    // A page shorter than this size marks the end of the list.
    private val mPageSize: Int = 20
    private var mHasMore = true
    // Holds the running load-more subscriber so a second request is not started while one is in
    // flight.
    private var mLoadMoreDisposable: Disposable? = null

    override fun attach() {
        loadData()
    }

    // Returns to the first-page cursor and cancels any pending load-more, so an older page cannot
    // be appended after a refresh.
    private fun reset() {
        mLastId = Long.MAX_VALUE.toLong()
        mHasMore = true
        RxUtils.disposable(mLoadMoreDisposable)
    }

    private fun loadData() {
        reset()

        mClazzExApi.fetchMomentList(mClazzId, mLastId, mPageSize)
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .map(ZflApiFunction())
                .map(object : Function<List<MomentResp>, List<MomentBean>> {
                    override fun apply(respList: List<MomentResp>): List<MomentBean> {
                        return arrayListOf<MomentBean>().apply {
                            respList.forEach {
                                add(MomentBean(it))
                                // After the loop, the cursor holds the id of the last response
                                // item. An empty response leaves it unchanged.
                                mLastId = it.id.toLong()
                            }
                            // With a page size of 20, a full page of 20 keeps paging open. A page
                            // of 13, or an empty one, closes it until the next reset.
                            mHasMore = respList.size == mPageSize
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ZALoadingApiSubscriber<List<MomentBean>>(mView) {
                    override fun onApiNext(t: List<MomentBean>) {
                        mView.displayMoments(t)
                    }
                })
    }

    override fun refreshData() {
        loadData()
    }

    override fun loadMore() {
        // Proceeds only while more pages remain and RxUtils.isDisposable holds for the stored
        // load-more subscriber.
        if (mHasMore && RxUtils.isDisposable(mLoadMoreDisposable)) {
            mClazzExApi.fetchMomentList(mClazzId, mLastId, mPageSize)
                    .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .map(ZflApiFunction())
                    .map(object : Function<List<MomentResp>, List<MomentBean>> {
                        override fun apply(respList: List<MomentResp>): List<MomentBean> {
                            return arrayListOf<MomentBean>().apply {
                                respList.forEach {
                                    add(MomentBean(it))
                                    mLastId = it.id.toLong()
                                }
                                mHasMore = respList.size == mPageSize
                            }
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : ZALoadingApiSubscriber<List<MomentBean>>(mView) {
                        override fun onStart() {
                            super.onStart()
                            // Stores the subscriber as soon as it starts, before any response
                            // arrives, so the guard above sees the request in flight.
                            mLoadMoreDisposable = this
                        }

                        override fun onApiNext(t: List<MomentBean>) {
                            mView.appendMoments(t)
                        }
                    })
        }
    }

    // Cancels only a pending load-more. The first-page request ends through its lifecycle binding
    // instead.
    override fun detach() {
        RxUtils.disposable(mLoadMoreDisposable)
    }

}
