/*
 * Drives the class list screen. On attach it loads the class-type tabs, and on request it builds
 * the filter dialog's groups. These groups come from four sources zipped together: status enum,
 * teachers, class levels and rooms. The groups are cached in mAllFilters after the first load.
 * Selections confirmed through updateSelectedFilters are kept in mSelectedFilters and copied onto
 * fresh clones each time the dialog opens, so the dialog never edits the cache directly. Network
 * work runs on the io scheduler, results are delivered on the main thread, and everything is bound
 * until the activity is destroyed.
 */
package com.qualaren.ycl.clazz

import com.teltalor.base.http.ZALoadingApiSubscriber
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.base.repository.EnumRepo
import com.teltalor.reventon.ui.view.dialog.FilterGroup
import com.teltalor.reventon.ui.view.dialog.FilterOption
import com.teltalor.reventon.util.ToastUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.qualaren.ycl.clazz.bean.ClazzTabBean
import com.qualaren.ycl.clazz_api.http.ClazzExApi
import com.qualaren.ycl.clazz_api.http.resp.ClazzLevelResp
import com.teltalor.base.http.resp.EnumResp
import com.teltalor.base.http.resp.SchoolRoomResp
import com.teltalor.base.http.resp.StaffResp
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function4
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ClazzListPresenter @Inject
constructor(private val mView: ClazzListContract.View,
            private val mLifecycle: LifecycleProvider<ActivityEvent>,
            private val mClazzExApi: ClazzExApi) : ClazzListContract.Presenter {

    // Complete option set, fetched once; an empty list means it has not been loaded yet.
    private val mAllFilters = mutableListOf<FilterGroup>()
    // Groups the user last confirmed; only their options' selection flags are read back.
    private val mSelectedFilters = mutableListOf<FilterGroup>()

    override fun attach() {
        fetchListTab()
    }

    override fun detach() {
    }

    private fun fetchListTab() {
        // Each type response becomes a ClazzTabBean of name and id, and all of them are collected
        // into a single list emitted once.
        mClazzExApi.fetchClazzType()
                .map(ZflApiFunction())
                .flatMap { Observable.fromIterable(it) }
                .map { ClazzTabBean(it.name, it.id) }
                .toList()
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ZALoadingApiSubscriber<MutableList<ClazzTabBean>>(mView) {
                    override fun onApiNext(t: MutableList<ClazzTabBean>) {
                        mView.displayClazzTab(t)
                    }
                })
    }

    override fun fetchFilters() {
        // A cached option set skips the network and reopens the dialog with the saved selections.
        if (mAllFilters.isNotEmpty()) {
            //download filters before ,use cache data
            mView.showFilterDialog(cloneSelectedFilterGroups())
            return
        }
        // zip emits only after all four sources have emitted, and an error from any of them ends
        // the whole request.
        Observable.zip(EnumRepo.getInstance().filterClazzStatus,
                mClazzExApi.fetchTeachersHir().map(ZflApiFunction()),
                mClazzExApi.fetchClazzLevel().map(ZflApiFunction()),
                mClazzExApi.fetchSchoolRooms().map(ZflApiFunction()),
                Function4<List<EnumResp>, List<StaffResp>, List<ClazzLevelResp>, List<SchoolRoomResp>, MutableList<FilterGroup>>
                { t1: List<EnumResp>, t2: List<StaffResp>, t3: List<ClazzLevelResp>, t4: List<SchoolRoomResp> ->
                    mutableListOf<FilterGroup>().apply {
                        //状态
                        add(FilterGroup("status", "课程状态", mutableListOf<String>("status"), t1.map {
                            // Each option carries the request parameter it contributes; for
                            // example, a level option with id 5 yields the pair level to "5".
                            FilterOption(it.name, mapOf(Pair("status", it.code)), false)
                        }.toMutableList(), 3))
                        //主教老师
                        add(FilterGroup("staff", "主教老师", mutableListOf<String>("mainTeacherCust"), t2.map {
                            FilterOption(it.name, mapOf<String, String>(Pair("mainTeacherCust", it.staffCustId.toString())), false)
                        }.toMutableList(), 4))
                        //班级等级
                        add(FilterGroup("level", "课程级别", mutableListOf<String>("level"), t3.map {
                            FilterOption(it.name, mapOf<String, String>(Pair("level", it.id.toString())), false)
                        }.toMutableList(), 4))
                        //教室
                        add(FilterGroup("room", "教室", mutableListOf<String>("roomId"), t4.map {
                            FilterOption(it.name, mapOf<String, String>(Pair("roomId", it.id)), false)
                        }.toMutableList(), 4))
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ZALoadingApiSubscriber<MutableList<FilterGroup>>(mView) {
                    override fun onApiNext(t: MutableList<FilterGroup>) {
                        //可能会有空数据，所以增加判断
                        if (t.isNotEmpty()) {
                            // Cached here so that later calls to fetchFilters take the early
                            // return.
                            mAllFilters.addAll(t)
                            mView.showFilterDialog(cloneSelectedFilterGroups())
                        } else {
                            ToastUtils.shortToast(R.string.clazz_filters_empty)
                        }
                    }
                })
    }

    // Clones every cached group, then copies the selection flags from the selected group with the
    // same id onto its clone. For example, a confirmed "level" group with option 1 selected marks
    // option 1 in the clone of "level".
    private fun cloneSelectedFilterGroups(): List<FilterGroup> {
        val ret = mutableListOf<FilterGroup>()
        mAllFilters.forEach {
            ret.add(it.clone())
        }
        mSelectedFilters.forEach { selectedGroup ->
            ret.firstOrNull { it.id == selectedGroup.id }
                    ?.apply {
                        // Flags are copied by index, so the selected group must list its options
                        // in the same order and number as the cached one.
                        for (i in 0 until this.options.size) {
                            this.options[i].isSelected = selectedGroup.options[i].isSelected
                        }
                    }
        }
        return ret
    }

    // Replaces the previous selection with the given groups and shows them; the next opening of
    // the dialog restores these flags.
    override fun updateSelectedFilters(filter: List<FilterGroup>) {
        mSelectedFilters.clear()
        mSelectedFilters.addAll(filter)
        mView.showFilters(filter)
    }
}
