/*
 * Loads a paged list of items from ETvApi and toggles a like flag on one item, delivering results
 * to the view on the main thread. A refresh resets the cursor to Long.MAX_VALUE and disposes any
 * stored load-more subscription. Each page then moves the cursor to its last item's id and records
 * whether more may follow. loadMore fetches only when mHasMore is set and RxUtils approves the
 * saved load-more subscription. Every request is bound to the fragment lifecycle and ends at
 * DESTROY_VIEW.
 */
package com.qualaren.ycl.etv

import com.teltalor.base.http.ZALoadingApiSubscriber
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.reventon.http.subscriber.ApiSubscriber
import com.teltalor.reventon.util.RxUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import com.qualaren.ycl.etv_api.ETvApi
import com.qualaren.ycl.etv_api.bean.EtvBean
import com.qualaren.ycl.parent_api.resp.EtvResp
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class EtvPresenter @Inject constructor(
    private val mView: EtvPageContract.View,
    private val mLifecycle: LifecycleProvider<FragmentEvent>,
    private val mEtvApi: ETvApi
) : EtvPageContract.Presenter {

    private val mPageSize = 20
    private var mHasMore = true
    /**
     * Cursor passed as the first fetch argument; it starts at Long.MAX_VALUE and becomes the id of
     * the last item of each non-empty page.
     */
    private var mLastId = Long.MAX_VALUE
    private var mLoadMoreDisposable: Disposable? = null

    override fun attach() {
        refreshData()
    }

    override fun refreshData() {
        loadData(true)
    }

    override fun detach() {

    }

    private fun reset() {
        mHasMore = true
        mLastId = Long.MAX_VALUE
        RxUtils.disposable(mLoadMoreDisposable)
    }

    private fun loadData(isRefresh: Boolean) {
        if(isRefresh) reset()
        mEtvApi.fetchEtvs(mLastId, mPageSize)
            .map(ZflApiFunction<List<EtvResp>>())
            .doOnNext {
                // A full page means more may follow: with mPageSize 20, a page of 20 keeps paging
                // on, while a page of 13 turns it off.
                mHasMore = it.size == mPageSize
                // An empty page leaves the previous cursor in place.
                if (it.isNotEmpty()) {
                    mLastId = it.last().id.toLong()
                }
            }
            .flatMap {
                // Wraps each response in an EtvBean and gathers them back into one list, so the
                // subscriber gets a single emission per page.
                Observable.fromIterable(it)
                    .map {
                        EtvBean(it)
                    }.toList().toObservable()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(mLifecycle.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(object : ApiSubscriber<List<EtvBean>>(){
                override fun onApiNext(t: List<EtvBean>) {
                    // A refresh replaces the shown list, while a load-more appends to it.
                    if(isRefresh){
                        mView.displayEtv(t.toMutableList())
                    }else{
                        mView.appendEtv(t.toMutableList())
                    }
                }

                override fun onStart() {
                    super.onStart()
                    if(!isRefresh)
                        // Storing the running subscriber lets loadMore check it before the next
                        // page and lets reset dispose it on refresh.
                        mLoadMoreDisposable = this
                }
            })
    }

    override fun loadMore() {
        if(mHasMore && RxUtils.isDisposable(mLoadMoreDisposable))
            loadData(false)
    }

    override fun switchLike(bean: EtvBean, pos: Int) {
        // Sends the opposite of the current state: a liked item sends "N" and an unliked one sends
        // "Y".
        val flag = if(bean.likeFlag) "N" else "Y"

        mEtvApi.switchLike(bean.id, flag)
            .map(ZflApiFunction<Int>())
            .compose(mLifecycle.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ZALoadingApiSubscriber<Int>(mView){
                override fun onApiNext(t: Int) {
                    // Only a result of 1 updates the item at pos; any other value leaves the view
                    // unchanged.
                    if(t == 1)
                        mView.displaySwitchLike(pos)
                }
            })
    }

}
