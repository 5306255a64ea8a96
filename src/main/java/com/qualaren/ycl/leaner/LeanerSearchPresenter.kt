/*
 * Searches leaners by name or phone within one category, with keyset paging. startSearch debounces
 * input, resets the paging state and fetches the first page for each new text. fetchData builds
 * the request from the shared mKeyword, mLastId and mHasMore, and updates the last two on the main
 * thread as each page arrives. loadMoreData reuses fetchData, so every page continues from the id
 * the previous page left behind.
 */
package com.qualaren.ycl.leaner

import android.util.Log
import android.widget.EditText

import com.jakewharton.rxbinding2.widget.RxTextView
import com.teltalor.base.IApplicationComponent
import com.teltalor.base.http.ZAApiSubscriber
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.reventon.Engine
import com.teltalor.reventon.util.RxUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.qualaren.ycl.leaner.bean.LeanerBean
import com.qualaren.ycl.leaner.http.LeanerApi

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class LeanerSearchPresenter(
        private val mView: LeanerSearchView,
        private val mLifecycle: LifecycleProvider<ActivityEvent>,
        private val mCategoryId: String) {

    /**
     * 用于搜索
     */
    private val mApi: LeanerApi
    /**
     * 每页数量
     */
    private val PAGE_SIZE = 20

    /**
     * 当前已加载列表中最后一条的ID，用于分页
     */
    private var mLastId = Long.MAX_VALUE

    /**
     * 是否有更多
     */
    private var mHasMore = true

    /**
     * 搜索的订阅
     */
    private var mDispose: Disposable? = null

    /**
     * 加载更多的订阅
     */
    private var mLoadMoreDispose: Disposable? = null

    /**
     * 搜索关键字
     */
    private var mKeyword: String? = null

    /**
     * The Retrofit instance comes from the application component, so the application context must
     * implement IApplicationComponent or this cast throws.
     */
    init {
        mApi = LeanerApi((Engine.getInstance().context.applicationContext as IApplicationComponent).applicationComponent.retrofit)
    }

    /**
     * 开始搜索,默认最开始是空白
     */
    fun startSearch(view: EditText) {
        // RxBinding emits the field's current text first, so an empty search runs about 500 ms
        // after start. The view then shows the blank default state.
        RxTextView.textChanges(view)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap { t ->
                    mLoadMoreDispose?.dispose()
                    // Resetting before fetching makes a new keyword start from the first page.
                    // switchMap disposes the previous text's fetch. onErrorResumeNext keeps one
                    // failed request from ending the whole text stream.
                    mLastId = Long.MAX_VALUE
                    mHasMore = true
                    mKeyword = t.toString()
                    return@switchMap fetchData().onErrorResumeNext(Observable.empty<List<LeanerBean>>())
                }
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ZAApiSubscriber<List<LeanerBean>>(false) {
                    override fun onStart() {
                        super.onStart()
                        // Keeps the outer search subscriber so that loadMoreData can test it
                        // through RxUtils.isDisposable before paging.
                        mDispose = this
                    }

                    override fun onApiNext(t: List<LeanerBean>) {
                        mView.setLeanerBeen(t, mKeyword)
                    }
                })
    }

    /**
     * 获取数据
     */
    fun fetchData(): Observable<List<LeanerBean>> {
        Log.e("xxxxxxx", "fetchData mKeyword = $mKeyword , mCategoryId = $mCategoryId")

        // The request, flattening and mapping run on the io scheduler. The result is collected
        // into one list and delivered on the main thread.
        return mApi.fetchList(categoryId = mCategoryId,
                lastId = mLastId,
                pageSize = PAGE_SIZE,
                keyWord = mKeyword)
                .map(ZflApiFunction())
                .flatMap(ResponseFlattener)
                .map(ResponseToBean)
                .toList()
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .map {
                    // Because this runs after observeOn, the state changes on the main thread.
                    // Example: a full page of 20 whose last id is 812 sets the next lastId to 812.
                    // A page of 7 sets mHasMore to false.
                    mHasMore = it.size >= PAGE_SIZE
                    if (it.isNotEmpty()) {
                        mLastId = it.last().id
                    }
                    it
                }
    }

    /**
     * 加载更多数据
     */

    fun loadMoreData() {
        // Load more runs only when RxUtils.isDisposable(mDispose) holds and more pages exist.
        // Overlapping calls are skipped while one is in flight.
        if (RxUtils.isDisposable(mDispose) && mHasMore && RxUtils.isDisposable(mLoadMoreDispose)) {
            // The returned disposable is kept so that later calls skip while this page is pending.
            mLoadMoreDispose = fetchData().compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeWith(object : ZAApiSubscriber<List<LeanerBean>>(false) {
                        override fun onApiNext(t: List<LeanerBean>) {
                            mView.addLeanerBeen(t)
                        }

                    })
        }
    }
}
