/*
 * Loads a paged list of classes of one type and shows each class with its status, performance and
 * homework figures. Each page is built from a page request zipped with the class-status enum list,
 * then filled in by a statistics request keyed by class id. refreshData resets the paging cursor
 * and replaces the view's list, while loadMoreData appends the next page. The cursor fields are
 * advanced by updateDataState after every page, and mDispose holds the latest subscriber so reset
 * can cancel it. Results arrive on the main thread and are bound until the fragment's view is
 * destroyed.
 */
package com.qualaren.ycl.clazz

import android.content.Context
import com.teltalor.base.http.ZAApiSubscriber
import com.teltalor.base.http.ZALoadingApiSubscriber
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.base.http.resp.EnumResp
import com.teltalor.base.repository.EnumRepo
import com.teltalor.reventon.ui.view.dialog.FilterGroup
import com.teltalor.reventon.util.RxUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import com.qualaren.ycl.clazz_api.IClazzListPicker
import com.qualaren.ycl.clazz_api.bean.ClazzBean
import com.qualaren.ycl.clazz_api.http.ClazzExApi
import com.qualaren.ycl.clazz_api.http.resp.ClazzResp
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ClazzListPagePresenter @Inject
constructor(private val mView: ClazzListPageContract.View,
            private val mLifecycle: LifecycleProvider<FragmentEvent>,
            private val mType: Long?,
            private val mClazzExApi: ClazzExApi) : ClazzListPageContract.Presenter {


    // Paging cursor sent as the last id of the previous page; it is Long.MAX_VALUE before the
    // first page and after every reset.
    private var mLastId = Long.MAX_VALUE
    private var mPageSize = 20
    // Cleared once a page comes back shorter than mPageSize, which stops loadMoreData from
    // requesting further pages.
    private var mHasMore = true
    // Latest subscriber from either refresh or load-more; reset hands it to RxUtils.disposable and
    // loadMoreData checks it before starting.
    private var mDispose: Disposable? = null

    override fun attach() {
        refreshData()
    }

    override fun refreshData() {
        // Resetting first makes this request use the first-page cursor and passes any earlier
        // subscriber to RxUtils.disposable.
        reset()
        fetchData().subscribe(object : ZALoadingApiSubscriber<MutableList<ClazzBean>>(mView) {
            override fun onStart() {
                // The loading indicator is shown only when the view reports isFront; the request
                // runs either way.
                if (mView.isFront()) {
                    super.onStart()
                }
                // Stored as soon as the subscription starts, so a later reset can reach this
                // request before it delivers.
                mDispose = this
            }

            override fun onApiNext(t: MutableList<ClazzBean>) {
                updateDataState(t)
                mView.setClazzBeen(t)
            }
        })
    }

    override fun loadMoreData() {
        // A next page is requested only when RxUtils.isDisposable reports true for the last
        // subscriber and the previous page was full.
        if (RxUtils.isDisposable(mDispose) && mHasMore) {
            fetchData().subscribe(object : ZAApiSubscriber<MutableList<ClazzBean>>() {
                override fun onStart() {
                    super.onStart()
                    mDispose = this
                }

                override fun onApiNext(t: MutableList<ClazzBean>) {
                    updateDataState(t)
                    mView.addClazzBeen(t)
                }
            })
        }
    }

    private fun updateDataState(t: MutableList<ClazzBean>) {
        if (t.isEmpty()) {
            mHasMore = false
        } else {
            // With mPageSize 20, a page of 20 keeps paging on, while a page of 7 marks the end.
            mHasMore = t.size == mPageSize
            // The next request continues from the id of the last element, so the cursor follows
            // the order the server returns.
            mLastId = t.last().id.toLong()
        }
    }

    private fun reset() {
        mHasMore = true
        mLastId = Long.MAX_VALUE
        RxUtils.disposable(mDispose)
    }

    private fun fetchData(): Observable<MutableList<ClazzBean>> {
        //班级基本信息
        return Observable.zip(mClazzExApi.fetchClazzPageList(mType, buildFilterMap(), mLastId, mPageSize).map(ZflApiFunction()),
                EnumRepo.getInstance().classStatus,
                BiFunction<List<ClazzResp>, List<EnumResp>, MutableList<ClazzBean>> { t1: List<ClazzResp>, t2: List<EnumResp> ->
                    val list = arrayListOf<ClazzBean>()
                    for (i in t1) {
                        // Null or blank names are normalized to an empty string before the bean is
                        // built.
                        if (i.name.isNullOrBlank()) {
                            i.name = ""
                        }
                        list.add(ClazzBean(i).apply {
                            // The raw status code is replaced by its matching entry from the enum
                            // list that was zipped in alongside the page.
                            this.status = EnumRepo.getInstance().findEnum(t2, i.status)
                        })
                    }
                    list
                }).flatMap { list ->
            //根据列表中班级id获取班级绩效作业数据
            val ids = arrayListOf<String>()
            for (i in list) {
                ids.add(i.id)
            }
            // The statistics map is keyed by class id; classes with no entry keep their existing
            // performance and homework values. The map step only mutates the beans, and the same
            // list is emitted afterwards.
            mClazzExApi.fetchClazzStatics(ids).map(ZflApiFunction())
                    .map { data ->
                        for (b in list) {
                            data[b.id]?.let {
                                b.performance = it.performance
                                b.homework = it.homework
                            }
                        }
                    }
                    .flatMap { Observable.just(list) }
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle!!.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
    }

    // Merges every filter's parameters into one map; when two filters use the same key, the later
    // one wins.
    private fun buildFilterMap(): HashMap<String, String> {
        val map = HashMap<String, String>()
        for (filter in mView.getFilter()) {
            map.putAll(filter.getFilterMap())
        }
        return map
    }

    override fun detach() {

    }

    // With a null listener the selection is ignored.
    override fun selectClazz(clazzBean: ClazzBean, listener: IClazzListPicker?, context: Context) {
        listener?.onClazzSelect(context, clazzBean)
    }
}
