/*
 * Drives a paged list of EtvBean items, fetching either the page owner's works or their liked
 * items depending on mIsSelf, and switches likes. refreshData and loadMoreData both go through
 * fetchData, which advances a cursor (mLastId) and mHasMore as each page arrives. refreshData
 * resets both first, so a refresh restarts from the top. Pages reach the view through setMyEtvBean
 * or addMyEtvBean on the main thread, and each request is bound to the fragment lifecycle until
 * DESTROY_VIEW. A successful like switch is broadcast over EventBus with mTag rather than applied
 * here.
 */
package com.qualaren.ycl.etv

import android.content.Context
import com.teltalor.base.http.ZAApiSubscriber
import com.teltalor.base.http.ZALoadingApiSubscriber
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.reventon.util.RxUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import com.qualaren.ycl.etv_api.ETvApi
import com.qualaren.ycl.etv_api.bean.EtvBean
import com.qualaren.ycl.etv_api.bean.EtvTransition
import com.qualaren.ycl.etv_api.event.EtvLikeSwitchEvent
import com.qualaren.ycl.floo.Floo
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

class MyEtvPagePresenter @Inject constructor(
        private val mView: MyEtvPageContract.View,
        private val mLifecycle: LifecycleProvider<FragmentEvent>,
        private val mIsSelf: Boolean,
        internal val mTag: String,
        private val mEtvApi: ETvApi
) : MyEtvPageContract.Presenter {

    companion object {
        private const val PAGE_SIZE = 20
    }

    private var mLoadMoreDisposable: Disposable? = null
    /**
     * Cursor sent as the first argument of each fetch: Long.MAX_VALUE for the first page, then the
     * id of the last item received.
     */
    private var mLastId: Long = Long.MAX_VALUE
    /**
     * Cleared once a page comes back empty or shorter than PAGE_SIZE; loadMoreData issues no
     * request after that.
     */
    private var mHasMore = true

    override fun attach() {
        refreshData()
    }

    override fun detach() {
    }

    override fun refreshData() {
        reset()
        // Uses the loading subscriber bound to mView, unlike load-more, and replaces the shown
        // list rather than appending to it.
        fetchData().subscribe(object : ZALoadingApiSubscriber<List<EtvBean>>(mView) {
            override fun onApiNext(t: List<EtvBean>) {
                mView.setMyEtvBean(t)
            }
        })
    }

    /**
     * Restores the cursor and mHasMore to their start values so the next fetchData returns the
     * first page; only refreshData calls it.
     */
    private fun reset() {
        RxUtils.disposable(mLoadMoreDisposable)
        mLastId = Long.MAX_VALUE
        mHasMore = true
    }

    override fun loadMoreData() {
        if (RxUtils.isDisposable(mLoadMoreDisposable) && mHasMore) {
            fetchData().subscribe(object : ZAApiSubscriber<List<EtvBean>>() {
                override fun onApiNext(t: List<EtvBean>) {
                    mView.addMyEtvBean(t)
                }

                override fun onStart() {
                    super.onStart()
                    // Storing the subscriber here lets the check in loadMoreData and reset() see
                    // the request that is in flight.
                    mLoadMoreDisposable = this
                }
            })
        }
    }

    override fun switchLike(bean: EtvBean, pos: Int) {
        // The requested flag is the opposite of the current one: a liked bean sends "N", an
        // unliked one "Y".
        val likeFlag = if (bean.likeFlag) "N" else "Y"
        mEtvApi.switchLike(bean.id, likeFlag)
                .map(ZflApiFunction())
                .compose(mLifecycle.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ZALoadingApiSubscriber<Int>(mView) {
                    override fun onApiNext(t: Int) {
                        // Only a result of 1 posts the event, carrying mTag and the bean id; the
                        // view gets no update otherwise.
                        if (t == 1) {
                            EventBus.getDefault().post(EtvLikeSwitchEvent(mTag, bean.id))
                        }
                    }
                })
    }

    /**
     * The cursor and mHasMore change inside flatMap only when a response arrives, so a second
     * fetch started before then would reuse the old cursor.
     */
    private fun fetchData(): Observable<List<EtvBean>> {
        val observable: Observable<List<EtvBean>> =
                if (mIsSelf) {
                    mEtvApi.fetchMyEtvWorks(mLastId, PAGE_SIZE)
                            .map(ZflApiFunction())
                            .flatMap { t ->
                                if (t.isEmpty()) {
                                    mHasMore = false
                                    Observable.just(emptyList<EtvBean>())
                                } else {
                                    // Example: a full page of 20 items whose last id is 981 keeps
                                    // mHasMore true, and the next request starts at 981; a page of
                                    // 7 sets mHasMore false.
                                    mHasMore = t.size == PAGE_SIZE
                                    mLastId = t.last().id.toLong()
                                    Observable.fromIterable(t)
                                            .map { EtvBean(it) }
                                            .toList()
                                            .toObservable()
                                }
                            }
                } else {
                    mEtvApi.fetchMyEtvLiked(mLastId, PAGE_SIZE)
                            .map(ZflApiFunction())
                            .flatMap { t ->
                                val resultList = t.resultList
                                // A null resultList is handled like an empty page.
                                if (resultList == null || resultList.isEmpty()) {
                                    mHasMore = false
                                    Observable.just(emptyList<EtvBean>())
                                } else {
                                    mHasMore = t.resultList.size == PAGE_SIZE
                                    mLastId = t.resultList.last().id.toLong()
                                    // Everything in the liked list is liked by definition
                                    Observable.fromIterable(t.resultList)
                                            .map { EtvBean(it).apply { likeFlag = true } }
                                            .toList()
                                            .toObservable()
                                }
                            }
                }
        // Binding until DESTROY_VIEW ends the stream once the fragment's view is destroyed, so
        // callbacks stop reaching it.
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
    }

    override fun openEtvBean(t: EtvBean, context: Context) {
        // The current time in milliseconds is the key under which the bean is stored in
        // EtvTransition; only that key is passed to Floo.toEtvPlay.
        val uuid = System.currentTimeMillis().toString()
        EtvTransition.add(uuid, t)
        Floo.toEtvPlay(context, uuid)
    }
}
