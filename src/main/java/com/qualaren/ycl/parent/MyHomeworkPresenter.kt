/*
 * Loads the homework list in pages of 20 using an id cursor. Each request passes the id of the
 * last item received so far, and the first request passes Long.MAX_VALUE. refresh resets the
 * cursor and hands its page to showContent, while loadMore continues from the cursor and hands its
 * page to append. Both paths update mLastId and mHasMore. Requests run on the io scheduler,
 * deliver on the main thread and are bound to the activity's DESTROY event.
 */
package com.qualaren.ycl.parent

import com.teltalor.base.IApplicationComponent
import com.teltalor.base.http.ZALoadingApiSubscriber
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.reventon.mvp.BasePresenter
import com.teltalor.reventon.util.RxUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.qualaren.ycl.parent.http.ParentApi
import com.qualaren.ycl.parent.http.resp.MyHomeworkResp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class MyHomeworkPresenter(val mView: MyHomeworkListActivity,
                          val mLifecycle: LifecycleProvider<ActivityEvent>)
    : BasePresenter {

    /**
     * Built in init from the application's Retrofit. The Application must implement
     * IApplicationComponent, or the cast throws.
     */
    val mParentApi: ParentApi
    /**
     * Cursor sent to fetchMyHomework. It is replaced by the id of the last item of each non-empty
     * page.
     */
    var mLastId: Long = Long.MAX_VALUE
    val mPageSize = 20
    /**
     * True only when the last page came back full: 20 items gives true, 7 gives false.
     */
    var mHasMore: Boolean = true

    /**
     * Set in onStart of each load-more subscriber so that reset and detach can dispose a page that
     * is still loading. Refresh subscriptions are never stored here.
     */
    var mLoadMoreDisposable: Disposable? = null

    init {
        val component = (mView.application as IApplicationComponent).getApplicationComponent()
        val retrofit = component.getRetrofit()
        mParentApi = ParentApi(retrofit)
    }

    override fun attach() {
        refresh()
    }

    private fun reset() {
        mLastId = Long.MAX_VALUE
        // With mHasMore false, loadMore does nothing until the refresh response sets it again.
        mHasMore = false
        RxUtils.disposable(mLoadMoreDisposable)
    }

    fun refresh() {
        reset()
        mParentApi
                .fetchMyHomework(mLastId, mPageSize)
                .map(ZflApiFunction())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ZALoadingApiSubscriber<List<MyHomeworkResp>>(
                        mView) {
                    // For example, 20 items ending with id 981 set mLastId to 981 and mHasMore to
                    // true, so the next loadMore asks for (981, 20).
                    override fun onApiNext(t: List<MyHomeworkResp>) {
                        if (!t.isEmpty()) {
                            mLastId = t.last().id.toLong()
                        }
                        mHasMore = t.size == mPageSize
                        mView.showContent(t)
                    }
                })
    }

    fun loadMore() {
        // A request is sent only while mHasMore is true and RxUtils.isDisposable reports true for
        // the stored load-more subscription.
        if (mHasMore && RxUtils.isDisposable(mLoadMoreDisposable)) {
            mParentApi
                    .fetchMyHomework(mLastId, mPageSize)
                    .map(ZflApiFunction())
                    .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : ZALoadingApiSubscriber<List<MyHomeworkResp>>(
                            mView) {
                        override fun onApiNext(t: List<MyHomeworkResp>) {
                            if (!t.isEmpty()) {
                                mLastId = t.last().id.toLong()
                            }
                            mHasMore = t.size == mPageSize
                            mView.append(t)
                        }

                        override fun onStart() {
                            super.onStart()
                            mLoadMoreDisposable = this
                        }
                    })
        }
    }

    override fun detach() {
        // Only the load-more request is disposed here. Refresh requests end through their DESTROY
        // binding.
        RxUtils.disposable(mLoadMoreDisposable)
    }

}
