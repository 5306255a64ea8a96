/*
 * Drives a paged, filterable learner list: the view sets a category, class and detail filters, and
 * the presenter requests pages from LeanerApi and hands the results back to the view. Filter
 * choices feed getFilterParams, whose map goes into each page request together with the category
 * and the page number. Paging state (current page, total page count, total items) is shared by
 * fetchData, loadMoreData and reset, and is rebuilt from page 1 whenever a filter changes or a
 * refresh happens. Student types, class options and detail filter groups are each fetched once,
 * then served from in-memory caches.
 */
package com.qualaren.ycl.leaner

import android.util.Log
import com.teltalor.base.http.ZALoadingApiSubscriber
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.base.repository.EnumRepo
import com.teltalor.base.http.resp.EnumResp
import com.teltalor.reventon.ui.view.dialog.FilterGroup
import com.teltalor.reventon.ui.view.dialog.FilterOption
import com.teltalor.reventon.util.ResUtils
import com.teltalor.reventon.util.RxUtils
import com.teltalor.reventon.util.ToastUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.qualaren.ycl.clazz_api.http.resp.ClazzResp
import com.qualaren.ycl.leaner.bean.LeanerBean
import com.qualaren.ycl.leaner.http.LeanerApi
import com.qualaren.ycl.leaner.http.resp.PagedLeanerResp
import com.qualaren.ycl.leaner.http.resp.StudentTypeResp
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function6
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class LeanerListPresenter @Inject constructor(
        private val mView: LeanerListContract.View,
        private val mLifecycle: LifecycleProvider<ActivityEvent>,
        private val mApi: LeanerApi
) : LeanerListContract.Presenter {

    /**
     * The subscriber of the most recent page request, stored in its onStart; passed to
     * RxUtils.isDisposable before a fresh load and to gate loadMoreData.
     */
    private var mDisposeClue: Disposable? = null

    private var mTotalCount = 0

    private var mCurrentPage = 1

    /**
     * Starts at Integer.MAX_VALUE so mHasMore is true before the first response supplies the real
     * page count.
     */
    private var mTotalPage = Integer.MAX_VALUE

    private val PAGE_SIZE = 20

    private var mCategoryId: String = "a"

    private var mStudentTypes: MutableList<StudentTypeResp> = mutableListOf()

    /**
     * An empty or blank id adds no class condition to the request, which is how the "any class"
     * entry takes effect.
     */
    private var mClzDefId = ""

    private var mClazzList: MutableList<ClazzResp> = mutableListOf()

    /**
     * Every available detail filter group, filled once from the first non-empty zip result and
     * never changed afterwards.
     */
    private var mDetailFilterGroups: MutableList<FilterGroup> = mutableListOf()

    /**
     * The groups last passed to updateDetailFilters; their filterMap entries become request
     * parameters, and their selection state is copied onto fresh clones.
     */
    private var mSelectedDetailFilters: MutableList<FilterGroup> = mutableListOf()

    /**
     * True while pages remain; for example, after a response with totalPage 3 and mCurrentPage 3
     * it is false, so loadMoreData does nothing.
     */
    private val mHasMore
        get() = mCurrentPage < mTotalPage

    override fun setCategoryId(id: String) {
        mCategoryId = id
    }

    override fun setClazzId(clzDefId: String) {
        mClzDefId = clzDefId
    }

    /**
     * Puts the "all" labels on the three filter selectors before the first page load.
     */
    override fun attach() {
        mView.updateLeanerOption(ResUtils.getString(R.string.leaner_all_leaner))
        mView.updateClazzOption(ResUtils.getString(R.string.leaner_all_clazz))
        mView.updateDetailOption(ResUtils.getString(R.string.leaner_filter_any))
        fetchData(false)
    }

    /**
     * With loadMore false, paging restarts at page 1 and the view's list is replaced; with true,
     * the page already advanced by loadMoreData is fetched and appended.
     */
    fun fetchData(loadMore: Boolean) {
        Log.e(TAG, "fetchData mCategoryId = $mCategoryId")
        if (!loadMore) {
            mCurrentPage = 1
            mTotalPage = Integer.MAX_VALUE
            mTotalCount = 0
            RxUtils.isDisposable(mDisposeClue)
        }
        // Built once here, so the same map is sent in the request and decides the filtered flag
        // given to setLeanerBeen.
        val filterParams = getFilterParams()
        mApi.fetchPagedFilteredList(mCategoryId, mCurrentPage, PAGE_SIZE, filterParams)
                .map(ZflApiFunction<PagedLeanerResp>())
                .flatMap { pagedLeanerResp ->
                    mTotalPage = pagedLeanerResp.totalPage
                    // Total counts are taken from every response, but only non-load-more results
                    // pass mTotalCount on to the view.
                    mTotalCount = pagedLeanerResp.totalItem
                    Observable.fromIterable(pagedLeanerResp.resultList)
                }
                .map { LeanerBean(it) }
                .toList()
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { if (loadMore && mCurrentPage > 1) mCurrentPage -= 1 }
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ZALoadingApiSubscriber<List<LeanerBean>>(mView) {
                    override fun onStart() {
                        super.onStart()
                        // The subscriber itself is kept so later calls can check or end this
                        // request.
                        mDisposeClue = this
                    }

                    override fun onApiNext(t: List<LeanerBean>) {
                        if (loadMore) {
                            mView.addLeanerBeen(t)
                        } else {
                            mView.setLeanerBeen(t, mTotalCount, filterParams.isNotEmpty())
                        }
                    }
                })
    }

    /**
     * Selected groups are merged in order, so a later group's value replaces an earlier one with
     * the same key; with nothing selected and no class, the map is empty.
     */
    private fun getFilterParams(): Map<String, String> {
        val filterParams = HashMap<String, String>()
        for (group in mSelectedDetailFilters) {
            filterParams.putAll(group.filterMap)
        }
        if (mClzDefId.isNotBlank()) {
            filterParams["clsDefId"] = mClzDefId
        }
        return filterParams
    }

    /**
     * Answers from the cache when it has entries; an empty server list is not cached, so the next
     * call asks the server again.
     */
    fun getStudentTypeList() {
        if (mStudentTypes.isNotEmpty()) {
            mView.setStudentType(mStudentTypes)
        } else {
            mApi.fetchStudentType()
                    .map(ZflApiFunction())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(object : ZALoadingApiSubscriber<List<StudentTypeResp>>(mView) {
                        override fun onApiNext(t: List<StudentTypeResp>) {
                            if (t.isNotEmpty()) {
                                mStudentTypes.addAll(t)
                                mView.setStudentType(mStudentTypes)
                            } else {
                                ToastUtils.shortToast(R.string.leaner_all_leaner_options_empty)
                            }
                        }
                    })
        }
    }

    /**
     * The cached list already holds the leading "any" entry, so repeat calls show it unchanged and
     * don't insert a second one.
     */
    override fun getClazzOptions() {
        if (mClazzList.isEmpty()) {
            mApi.fetchClzList()
                    .map(ZflApiFunction())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(object : ZALoadingApiSubscriber<List<ClazzResp>>(mView) {
                        override fun onApiNext(t: List<ClazzResp>) {
                            if (t.isNotEmpty()) {
                                mClazzList.addAll(t)
                                if (mClazzList.size > 1) {
                                    // Newest modification first, before the "any" entry is put at
                                    // the top.
                                    mClazzList.sortByDescending { it.gmtModified }
                                }
                                // The empty id of this entry, once chosen, leaves clsDefId out of
                                // the request.
                                mClazzList.add(0, ClazzResp("", name = ResUtils.getString(R.string.leaner_filter_any)))
                                mView.showClazzFilters(mClazzList)
                            } else {
                                ToastUtils.shortToast(R.string.leaner_all_clazz_options_empty)
                            }
                        }
                    })
        } else {
            mView.showClazzFilters(mClazzList)
        }
    }

    /**
     * Later calls skip the network and show fresh clones carrying the current selection, so edits
     * in the dialog don't touch the cached groups.
     */
    override fun getDetailFilterOptions() {
        if (mDetailFilterGroups.isNotEmpty()) {
            mView.showDetailFilters(cloneSelectedFilterGroups())
        } else {
            // zip emits only after all six sources have produced a value, and an error in any one
            // of them fails the whole combination, so the dialog gets no partial set.
            Observable.zip(
                    mApi.fetchGenderBuyedGroups(),
                    // 学员状态
                    EnumRepo.getInstance().studentStatusFiltered
                            .map { buildFilterGroupFromEnums(it, "studentStatus_filter", "学员状态", "status", 4) },
                    mApi.fetchCreatedSignedGroups(),
                    // 课程顾问
                    mApi.fetchAdviser()
                            .map(ZflApiFunction())
                            .map { adviser ->
                                return@map FilterGroup("advisor_filter", "课程顾问", mutableListOf("advisorId"),
                                        adviser.mapTo(ArrayList()) { FilterOption(it.name, mapOf("advisorId" to (it.staffCustId?.toString() ?: it.id))) }, 4)
                            },
                    // 授课老师
                    mApi.fetchTeacher()
                            .map(ZflApiFunction())
                            .map { fetchTeacher ->
                                return@map FilterGroup("teacher_filter", "授课老师", mutableListOf("teacherCustId"),
                                        fetchTeacher.mapTo(ArrayList()) { FilterOption(it.name, mapOf("teacherCustId" to (it.staffCustId?.toString() ?: it.id))) }, 4)
                            },
                    //亲属关系
                    EnumRepo.getInstance().relation
                            .map { buildFilterGroupFromEnums(it, "releation_filter", "亲属关系", "releation", 4) },

                    Function6<List<FilterGroup>, FilterGroup, List<FilterGroup>, FilterGroup, FilterGroup, FilterGroup, List<FilterGroup>>
                    { genderBuyedFilters, statusFilters, createSignedFilters, adviserFilters, teacherFilters, relationFilters ->
                        val filterGroups = mutableListOf<FilterGroup>()
                        // The groups keep this fixed order; any group whose isNotEmpty() is false
                        // is left out.
                        if (genderBuyedFilters.isNotEmpty()) filterGroups.addAll(genderBuyedFilters)
                        if (statusFilters.isNotEmpty()) filterGroups.add(statusFilters)
                        if (createSignedFilters.isNotEmpty()) filterGroups.addAll(createSignedFilters)
                        if (adviserFilters.isNotEmpty()) filterGroups.add(adviserFilters)
                        if (teacherFilters.isNotEmpty()) filterGroups.add(teacherFilters)
                        if (relationFilters.isNotEmpty()) filterGroups.add(relationFilters)
                        return@Function6 filterGroups
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(object : ZALoadingApiSubscriber<List<FilterGroup>>(mView) {
                        override fun onApiNext(t: List<FilterGroup>) {
                            if (t.isNotEmpty()) {
                                // Checked again because two calls made before the first result
                                // arrives would each start a request; only the first result is
                                // stored.
                                if (mDetailFilterGroups.isEmpty()) {
                                    mDetailFilterGroups.addAll(t)
                                }
                                mView.showDetailFilters(cloneSelectedFilterGroups())
                            } else {
                                ToastUtils.shortToast(R.string.leaner_all_filter_options_empty)
                            }
                        }
                    })
        }
    }

    /**
     * Each enum item becomes one option whose filter map is the single pair of key to the item's
     * value; the cast holds because options is built as a mutable list just above.
     */
    private fun buildFilterGroupFromEnums(enums: List<EnumResp>,
                                          id: String,
                                          text: String,
                                          key: String,
                                          rowWeight: Int): FilterGroup {
        val filterGroup = FilterGroup(id, text, mutableListOf(key), mutableListOf(), rowWeight)
        for (item in enums) {
            (filterGroup.options as MutableList<FilterOption>).add(buildFilterOptionFromEnum(item, key))
        }
        return filterGroup
    }

    private fun buildFilterOptionFromEnum(item: EnumResp, key: String): FilterOption {
        val filterMap = HashMap<String, String>()
        filterMap[key] = item.value
        return FilterOption(item.name, filterMap)
    }

    // 复制全部筛选组，再套用已选筛选组中的选中状态
    private fun cloneSelectedFilterGroups(): List<FilterGroup> {
        // Clones every master group, then matches selected groups by id and copies isSelected by
        // position, which assumes a matching group lists its options in the same order as the
        // master.
        val list = mutableListOf<FilterGroup>()
        for (item in mDetailFilterGroups) {
            list.add(item.clone())
        }
        for (item in mSelectedDetailFilters) {
            list.find {
                it.id == item.id
            }?.let {
                for (i in it.options.indices) {
                    it.options[i].isSelected = item.options[i].isSelected
                }
            }
        }
        return list
    }

    /**
     * Replaces the whole selection rather than merging; the view shows the chosen filters only
     * when they come from a new selection, and the list always reloads from page 1.
     */
    override fun updateDetailFilters(filters: List<FilterGroup>, isFromNewSelection: Boolean) {
        mSelectedDetailFilters.clear()
        mSelectedDetailFilters.addAll(filters)
        reset()
        if (isFromNewSelection) {
            mView.showSelectedDetailFilters(filters)
        }
        fetchData(false)
    }

    override fun refreshData() {
        reset()
        fetchData(false)
    }

    /**
     * Restores first-page paging state and runs RxUtils.isDisposable on the current request's
     * subscriber.
     */
    private fun reset() {
        mCurrentPage = 1
        mTotalPage = Integer.MAX_VALUE
        mTotalCount = 0
        RxUtils.isDisposable(mDisposeClue)
    }

    /**
     * Advances the page only when RxUtils.isDisposable returns true for the stored subscriber and
     * mHasMore says another page exists.
     */
    override fun loadMoreData() {
        if (RxUtils.isDisposable(mDisposeClue) && mHasMore) {
            mCurrentPage += 1
            fetchData(true)
        }
    }

    override fun detach() {
    }

    companion object {
        private const val TAG = "LeanerListPresenter"
    }
}
