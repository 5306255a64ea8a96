/*
 * Drives one weekly-report list, chosen by mIsSelf, with cursor-based paging: each request sends
 * the last item id seen and a page size of 15. refreshData resets the cursor and replaces the
 * view's list, while loadMoreData appends the next page. Both share fetchData, which also moves
 * the cursor and updates the has-more flag on the main thread. mDispose holds the latest list
 * subscriber, and every request is bound to the fragment's DESTROY_VIEW event. attach starts the
 * first load.
 */
package com.qualaren.ycl.weekly

import android.content.Context
import android.os.SystemClock
import com.alibaba.android.arouter.launcher.ARouter
import com.teltalor.base.http.ZAApiSubscriber
import com.teltalor.base.http.ZALoadingApiSubscriber
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.reventon.util.RxUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import com.qualaren.ycl.weekly.bean.WeeklyBean
import com.qualaren.ycl.weekly.event.WeeklyEvent
import com.qualaren.ycl.weekly.http.WeeklyApi
import com.qualaren.ycl.weekly.http.resp.WeeklyResp
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WeeklyListPagePresenter @Inject constructor(private val mView: WeeklyListPageContract.View,
                                                  private val mLifecycle: LifecycleProvider<FragmentEvent>,
                                                  private val mIsSelf: Boolean,
                                                  private val mApi: WeeklyApi
) : WeeklyListPageContract.Presenter {

    private var mDispose: Disposable? = null
    /**
     * Long.MAX_VALUE is the start value set on every refresh; afterwards it holds the id of the
     * last item received, sent as the cursor for the next page.
     */
    private var mLastId: Long = Long.MAX_VALUE
    /**
     * Cleared when a page comes back shorter than PAGE_SIZE, which stops loadMoreData until the
     * next refresh.
     */
    private var mHasMore: Boolean = true

    companion object {
        private const val PAGE_SIZE = 15
    }

    override fun attach() {
        if (mIsSelf) {
            // Only the user's own list listens for update events; it unregisters through detach
            // when its view is destroyed.
            EventBus.getDefault().register(this)
            // Only the first DESTROY_VIEW is taken, so detach runs once per view.
            mLifecycle.lifecycle()
                    .filter { it == FragmentEvent.DESTROY_VIEW }
                    .take(1)
                    .subscribe { detach() }
        }
        refreshData()
    }

    override fun refreshData() {
        // Reset before fetching, since fetchData reads both fields when it builds the request.
        mLastId = Long.MAX_VALUE
        mHasMore = true
        RxUtils.disposable(mDispose)
        fetchData().subscribe(object : ZALoadingApiSubscriber<MutableList<WeeklyBean>>(mView) {
            override fun onStart() {
                super.onStart()
                // The subscriber itself is stored, so later calls can check or dispose the request
                // in flight.
                mDispose = this
            }

            override fun onApiNext(t: MutableList<WeeklyBean>) {
                mView.setWeeklyBeen(t)
            }
        })
    }

    override fun loadMoreData() {
        // Gated on RxUtils.isDisposable for the stored subscriber and on mHasMore, which keeps the
        // frequent scroll callbacks from stacking requests or asking past the last page.
        if (RxUtils.isDisposable(mDispose) && mHasMore) {
            // Unlike refreshData, this subscriber is not given the view.
            fetchData().subscribe(object : ZAApiSubscriber<MutableList<WeeklyBean>>() {
                override fun onStart() {
                    super.onStart()
                    mDispose = this
                }

                override fun onApiNext(t: MutableList<WeeklyBean>) {
                    mView.addWeeklyBeen(t)
                }
            })
        }
    }

    override fun markWeeklyReaded(position: Int, msgId: String) {
        mApi.markWeeklyReaded(msgId)
            .map(ZflApiFunction())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(mLifecycle.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(object : ZAApiSubscriber<Int>() {
                override fun onApiNext(t: Int) {
                    // The view marks the row only when the server returns a positive count.
                    if (t > 0) {
                        mView.markWeeklyReaded(position)
                    }
                }
            })
    }

    override fun openWeekly(weeklyBean: WeeklyBean, context: Context) {
        // Only this key travels in the route's tag extra; the bean itself waits in
        // WeeklyTransition under it.
        val key =  SystemClock.elapsedRealtime().toString()
        WeeklyTransition.add(key, weeklyBean)
        ARouter.getInstance().build("/weekly/read").withString("tag", key).navigation(context)
    }

    /**
     * 周报更新后刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeeklyUpdateEvent(event: WeeklyEvent.OnWeeklyUpdateEvent) {
        // Runs on the main thread, as declared, and restarts paging with a reset cursor.
        refreshData()
    }

    override fun detach() {
        // Paired with the register call in attach.
        EventBus.getDefault().unregister(this)
    }

    private fun fetchData(): Observable<MutableList<WeeklyBean>> {
        return mApi.fetchWeekly(mLastId, PAGE_SIZE, mIsSelf)
            .map(ZflApiFunction())
            .flatMap { Observable.fromIterable(it) }
            .map(object : Function<WeeklyResp, WeeklyBean> {
                override fun apply(it: WeeklyResp): WeeklyBean {
                    // Each response row becomes a bean tagged with this list's mIsSelf.
                    return WeeklyBean(it, mIsSelf)
                }
            })
            .toList()
            .toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(mLifecycle.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .map(object : Function<MutableList<WeeklyBean>, MutableList<WeeklyBean>> {
                override fun apply(it: MutableList<WeeklyBean>): MutableList<WeeklyBean> {
                    // This map runs after observeOn, so both fields change on the main thread.
                    // Example: 15 items keep mHasMore true and move the cursor to the 15th item's
                    // id; 9 items set it false; an empty list leaves the cursor as it was.
                    mHasMore = it.size >= PAGE_SIZE
                    if (it.isNotEmpty()) {
                        mLastId = it.last().id
                    }
                    return it
                }
            })
    }
}
