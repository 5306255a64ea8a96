/*
 * Loads a paged list of clues of one type from ClueApi and sends the results to the view, either
 * replacing the list, appending to it, or showing search results. Every request goes through
 * fetchData, which reads the current page, keyword and filters and records the total page and item
 * counts from each response. Refresh and load-more share mDispose, so a new refresh cancels
 * whichever of them is still running. attach registers with EventBus and loads the first page, and
 * a clue update event triggers another refresh.
 */
package com.qualaren.ycl.clue

import android.content.Context
import android.util.Log
import android.widget.EditText
import com.jakewharton.rxbinding2.widget.RxTextView
import com.teltalor.base.http.ZAApiSubscriber
import com.teltalor.base.http.ZALoadingApiSubscriber
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.reventon.util.RxUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import com.qualaren.ycl.clue.bean.ClueBean
import com.qualaren.ycl.clue.event.ClueEvent
import com.qualaren.ycl.clue.http.ClueApi
import com.qualaren.ycl.floo.Floo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ClueListPagePresenter @Inject
constructor(private val mView: ClueListPageContract.View,
            private val mLifecycle: LifecycleProvider<FragmentEvent>,
            private val mType: String,
            private val mApi: ClueApi) : ClueListPageContract.Presenter {

    companion object {
        const val PAGE_SIZE = 20
    }

    // Pages are 1-based, and reset() sets this back to 1.
    private var mCurrentPage: Int = 1
    // Int.MAX_VALUE until the first response arrives, so load-more is allowed before the real page
    // count is known.
    private var mTotalPage: Int = Int.MAX_VALUE
    // For example, with totalPage = 3, pages 1 and 2 allow another load, and page 3 does not.
    private val mHasMore: Boolean
        get() {
            return mCurrentPage < mTotalPage
        }
    // Holds the subscriber of the latest refresh or load-more, so reset() can dispose it and
    // loadMoreData can check it before starting another.
    private var mDispose: Disposable? = null
    private var mTotalCount: Int = 0
    // Only search() sets this, and reset() never clears it, so later refreshes and page loads keep
    // using the last search text.
    private var mKeyword: String? = null
    private val mFilterParam: HashMap<String, String> = HashMap()

    override fun attach() {
        EventBus.getDefault().register(this)
        refreshData()
    }

    override fun updateFilterParam(filterParam: Map<String, String>) {
        // The filters are replaced as a whole rather than merged, and refreshing starts again from
        // page 1.
        mFilterParam.clear()
        mFilterParam.putAll(filterParam)
        refreshData()
    }

    // Only the paging state is cleared and the running request is disposed, while the keyword and
    // filters stay as they are.
    private fun reset() {
        mCurrentPage = 1
        mTotalPage = Int.MAX_VALUE
        mTotalCount = 0
        RxUtils.disposable(mDispose)
    }

    override fun refreshData() {
        reset()
        fetchData().subscribe(object : ZALoadingApiSubscriber<List<ClueBean>>(mView) {
            override fun onApiNext(t: List<ClueBean>) {
                mView.setClueBeen(t)
            }

            override fun onStart() {
                super.onStart()
                // Recorded when the subscription starts, so a reset() that comes in before the
                // response can cancel this request.
                mDispose = this
            }

        })
    }

    override fun loadMoreData() {
        // No new page is requested unless RxUtils.isDisposable accepts the last refresh or
        // load-more subscriber.
        if (RxUtils.isDisposable(mDispose)) {
            if (mHasMore) {
                // The page is advanced before the request and stepped back if that request fails.
                mCurrentPage++
                fetchData().doOnError { mCurrentPage-- }.subscribe(object : ZAApiSubscriber<List<ClueBean>>() {
                    override fun onApiNext(t: List<ClueBean>) {
                        mView.addClueBeen(t)
                    }

                    override fun onStart() {
                        super.onStart()
                        mDispose = this
                    }
                })

            }
        }
    }


    override fun search(view: EditText) {
        // attach() normally registers the presenter with EventBus already.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Each text change that stays unchanged for 500 ms starts a new query from page 1.
        RxTextView
                .textChanges(view)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap({
                    reset()
                    mKeyword = view.text.toString().trim()
                    // switchMap drops the results of an older query once a newer one starts, and
                    // an error is swallowed so the text stream keeps running.
                    fetchData().onErrorResumeNext(Observable.empty<List<ClueBean>>())
                })
                .compose(mLifecycle.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(object : ZAApiSubscriber<List<ClueBean>>(false) {
                    override fun onApiNext(t: List<ClueBean>) {
                        mView.setSearchBean(t, mKeyword)
                    }

                })
    }

    // The page, keyword and filters are read when this is called, and each response overwrites
    // mTotalPage and mTotalCount.
    private fun fetchData(): Observable<List<ClueBean>> {
        Log.e("ClueListPagePresenter", "fetchData mType = $mType")
        return mApi.fetchPageClueByType(mType, mCurrentPage, PAGE_SIZE, mKeyword, mFilterParam)
                .map(ZflApiFunction())
                .flatMap({
                    mTotalPage = it.totalPage
                    mTotalCount = it.totalItem
                    Observable.fromIterable(it.resultList)
                })
                .map { ClueBean(it) }
                .toList()
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .map {
                    it
                }
    }

    override fun gotoDetail(context: Context, clueBean: ClueBean) {
        Floo.toClueDetail(context, clueBean.id)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClueUpdateEvent(event: ClueEvent.OnClueUpdateEvent) {
        refreshData()
    }

    // This only unregisters from EventBus and does not dispose a request that is still running.
    override fun detach() {
        EventBus.getDefault().unregister(this)
    }
}
