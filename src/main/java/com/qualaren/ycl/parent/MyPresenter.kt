/*
 * Loads the student profile and a paged growth-record feed for a MyContract.View. refreshData
 * fetches both; fetchGrowthRecord restarts paging and replaces the shown list, while loadMore
 * requests the next page and appends it. Paging state lives in mLastId and mHasMore, which each
 * page's flatMap updates from the raw response before records without media are filtered out. Both
 * subscribers store themselves in onStart, so loadMore can tell when a request is still running.
 */
package com.qualaren.ycl.parent

import com.teltalor.base.http.ZAApiSubscriber
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.reventon.util.RxUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import com.qualaren.ycl.growth.bean.GrowthRecordBean
import com.qualaren.ycl.growth.http.GrowthApi
import com.qualaren.ycl.growth.http.resp.GrowthRecordResp
import com.qualaren.ycl.parent.bean.StuBean
import com.qualaren.ycl.parent.http.ParentApi
import com.qualaren.ycl.user.manager.UserManager
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class MyPresenter @Inject
constructor(private val mView: MyContract.View,
            private val mLifecycle: LifecycleProvider<FragmentEvent>,
            private val mParentApi: ParentApi,
            private val mGrowthApi: GrowthApi) : MyContract.Presenter {

    var mLoadMoreDisposable: Disposable? = null

    private var mRefreshDisposable: Disposable? = null

    // Paging cursor sent with each request: the id of the last raw record of the latest page. It
    // starts at Long.MAX_VALUE, which no other long exceeds.
    var mLastId: Long = java.lang.Long.MAX_VALUE
    val mPageSize = 20
    // Cleared only when a page comes back empty or, in loadMore, shorter than mPageSize. Once it
    // is false, loadMore does nothing until the next refresh.
    var mHasMore: Boolean = true

    override fun attach() {
        refreshData()
    }

    override fun refreshData() {
        fetchStuInfo()
        fetchGrowthRecord()
    }

    override fun fetchStuInfo() {
        mParentApi.fetchCrtStuBean()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(object : ZAApiSubscriber<StuBean>() {
                    override fun onApiNext(t: StuBean) {
                        // The company is stored empty here; name, avatar and gender are saved by the
                        // following call.
                        UserManager.getInstance().updateUser(t.name, t.id, "")
                        UserManager.getInstance().updateUserNameAvatarGender(t.name, t.avatar, t.gender, true)
                        mView.displayStuInfo(t)
                    }
                })
    }

    // Runs at the start of every refresh, so the first page is always requested with
    // Long.MAX_VALUE. Any load-more subscription is handed to RxUtils.disposable first.
    private fun reset() {
        mLastId = java.lang.Long.MAX_VALUE
        mHasMore = true
        RxUtils.disposable(mLoadMoreDisposable)
    }

    override fun fetchGrowthRecord() {
        reset()
        mGrowthApi.fetchGrowthRecord(mLastId, mPageSize)
                .map(ZflApiFunction())
                .flatMap(object : Function<List<GrowthRecordResp>, ObservableSource<List<GrowthRecordBean>>> {
                    override fun apply(t: List<GrowthRecordResp>): ObservableSource<List<GrowthRecordBean>> {
                        // Unlike loadMore, this branch does not compare the page size with
                        // mPageSize. A first page of 5 leaves mHasMore true, so loadMore makes one
                        // more request, and that request clears it.
                        if (t.isEmpty()) {
                            mHasMore = false
                        } else {
                            // The cursor takes the id of the last raw record even when the media
                            // filter below drops that record.
                            mLastId = t.last().id
                        }
                        // Keeps only records whose imageVideoBean has at least one media entry. A
                        // page of 20 records with no media therefore shows an empty list while
                        // mHasMore stays true.
                        return Observable.fromIterable(t)
                                .map { GrowthRecordBean(it) }
                                .filter { it.imageVideoBean != null && it.imageVideoBean?.medias?.isNotEmpty() == true }
                                .toList()
                                .toObservable()
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(object : ZAApiSubscriber<List<GrowthRecordBean>>() {
                    override fun onStart() {
                        // Recording the refresh subscriber lets the guard in loadMore see that a
                        // refresh is still in progress.
                        mRefreshDisposable = this
                    }

                    override fun onApiNext(t: List<GrowthRecordBean>) {
                        if (t.isEmpty()) {
                            mView.displayGrowthRecord(emptyList())
                        } else {
                            mView.displayGrowthRecord(t)
                        }
                    }
                })
    }

    override fun loadMore() {
        // Runs only when more pages may exist and no refresh or load-more request is active, which
        // keeps pages from being fetched twice.
        if (mHasMore && RxUtils.isDisposable(mLoadMoreDisposable) && RxUtils.isDisposable(mRefreshDisposable)) {
            mGrowthApi.fetchGrowthRecord(mLastId, mPageSize)
                    .map(ZflApiFunction())
                    .flatMap(object : Function<List<GrowthRecordResp>, ObservableSource<List<GrowthRecordBean>>> {
                        override fun apply(t: List<GrowthRecordResp>): ObservableSource<List<GrowthRecordBean>> {
                            if (t.isEmpty()) {
                                mHasMore = false
                            } else {
                                mLastId = t.last().id
                                // Example: with mPageSize 20, a page of 20 records keeps mHasMore
                                // true, while a page of 12 sets it to false.
                                mHasMore = t.size == mPageSize
                            }
                            return Observable.fromIterable(t)
                                    .map { GrowthRecordBean(it) }
                                    .filter { it.imageVideoBean != null && it.imageVideoBean?.medias?.isNotEmpty() == true }
                                    .toList()
                                    .toObservable()
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(mLifecycle.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(object : ZAApiSubscriber<List<GrowthRecordBean>>() {
                        override fun onStart() {
                            mLoadMoreDisposable = this
                        }

                        override fun onApiNext(t: List<GrowthRecordBean>) {
                            // Appends the filtered page, which may be empty even when the raw page
                            // was not.
                            mView.appendGrowthRecord(t)
                        }
                    })
        }
    }

    // Only the load-more subscription is handed over here. The refresh and profile requests end
    // through their DESTROY_VIEW binding.
    override fun detach() {
        RxUtils.disposable(mLoadMoreDisposable)
    }

}
