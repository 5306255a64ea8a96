/*
 * Drives the clue list screen. attach loads the type tabs and shows the tab that matches the type
 * the screen was opened with. The other methods serve the view's requests for the type menu,
 * detail filters, advisors, batch assignment, search and create. Tabs and filter groups are
 * fetched once and cached in fields, so later requests reuse them. Every request runs on the io
 * scheduler, comes back on the main thread and is cut off when the activity is destroyed. Results
 * reach a ZALoadingApiSubscriber built with the view.
 */
package com.qualaren.ycl.clue

import android.content.Context
import com.teltalor.base.IApplicationComponent
import com.teltalor.base.http.ZALoadingApiSubscriber
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.base.repository.EnumRepo
import com.teltalor.reventon.Engine
import com.teltalor.reventon.ui.view.dialog.FilterGroup
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.qualaren.ycl.clue.bean.ClueTabBean
import com.qualaren.ycl.clue.http.ClueApi
import com.qualaren.ycl.clue.http.resp.AssignClueResp
import com.qualaren.ycl.floo.Floo
import com.qualaren.ycl.user_api.UserProxy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Clue list screen: the type tabs (ClueQueryTypeEnum), the detail filter groups, search, create
 * and batch assignment of the checked clues to an advisor.
 */
class ClueListPresenter(private val mView: ClueListContract.View,
                        private val mLifecycle: LifecycleProvider<ActivityEvent>,
                        private val mType: String) : ClueListContract.Presenter {

    /**
     * Built once from the application's Retrofit, reached through the Engine context; the
     * application must implement IApplicationComponent, or the cast throws when the presenter is
     * created.
     */
    private val mApi = ClueApi((Engine.getInstance().context.applicationContext as IApplicationComponent).applicationComponent.retrofit)

    /**
     * Null until the first tab load succeeds; loadTabs fills it.
     */
    private var mTabs: List<ClueTabBean>? = null
    /**
     * The tab on show; null until attach picks one, and gotoSearch falls back to mType while it is
     * null.
     */
    private var mCurrentTab: ClueTabBean? = null
    /**
     * Cached groups; their selected state lives inside the groups, and updateClueType clears it.
     */
    private var mFilterGroups: List<FilterGroup>? = null

    override fun attach() {
        val user = UserProxy.getUser()
        // The edit menu is offered only to admins and super admins.
        mView.displayEditMenu(user.isAdmin || user.isSuperAdmin)
        loadTabs().subscribe(object : ZALoadingApiSubscriber<List<ClueTabBean>>(mView) {
            override fun onApiNext(t: List<ClueTabBean>) {
                // Picks the tab whose type equals mType, or else the first tab. For example, tabs
                // of types A and B with mType "X" give A, and an empty list gives null.
                mCurrentTab = t.firstOrNull { it.type == mType } ?: t.firstOrNull()
                mView.displayClueTab(mCurrentTab)
            }
        })
    }

    private fun loadTabs(): Observable<List<ClueTabBean>> {
        // Copied to a local so that the null check and the use see the same value.
        val tabs = mTabs
        // On a cache hit the stored list is emitted; otherwise each enum becomes a ClueTabBean
        // from its name and code, and the result is cached as it passes.
        val source = if (tabs != null) Observable.just(tabs) else EnumRepo.instance.getClueTypeList()
                .map { enums -> enums.map { ClueTabBean(it.name, it.code) } }
                .doOnNext { mTabs = it }
        // Both paths get the same threading and lifecycle binding, so callers subscribe the same
        // way whichever path ran.
        return source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
    }

    override fun fetchClueTypeList() {
        loadTabs().subscribe(object : ZALoadingApiSubscriber<List<ClueTabBean>>(mView) {
            override fun onApiNext(t: List<ClueTabBean>) {
                mView.displayClueTypeMenu(t)
            }
        })
    }

    override fun updateClueType(typeIndex: Int) {
        // Nothing changes when the tabs have not loaded or the index is out of range; for example,
        // index 3 with two tabs returns here.
        val tab = mTabs?.getOrNull(typeIndex) ?: return
        mCurrentTab = tab
        // Switching type drops every detail filter choice, in the cached groups and in the view,
        // before the new tab is shown.
        mFilterGroups?.forEach { it.markNoSelected() }
        mView.updateSelectedDetailFilters(mutableListOf())
        mView.displayClueTab(tab)
    }

    override fun gotoSearch(context: Context) {
        Floo.toSearchClue(context, mCurrentTab?.type ?: mType)
    }

    override fun fetchDetailFilters() {
        val groups = mFilterGroups
        // Cached groups are shown without a request, still carrying the marks set on them earlier.
        if (groups != null) {
            mView.showDetailFilters(groups)
            return
        }
        // The first request; the groups are cached only when it succeeds.
        mApi.fetch9LocalFilterGroups()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ZALoadingApiSubscriber<List<FilterGroup>>(mView) {
                    override fun onApiNext(t: List<FilterGroup>) {
                        mFilterGroups = t
                        mView.showDetailFilters(t)
                    }
                })
    }

    override fun updateDetailFilters(filters: List<FilterGroup>) {
        // Goes straight to the view; only the marks inside mFilterGroups are reset by
        // updateClueType.
        mView.updateSelectedDetailFilters(filters)
    }

    override fun chooseColleague() {
        // ZflApiFunction maps the raw response to the advisor list before the subscriber sees it.
        mApi.getAssignSales()
                .map(ZflApiFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ZALoadingApiSubscriber<List<AssignClueResp>>(mView) {
                    override fun onApiNext(t: List<AssignClueResp>) {
                        mView.displayColleagueDialog(t)
                    }
                })
    }

    override fun assignClueToSale(clues: List<Long>, advisorId: String, advisorName: String) {
        // Sends a mutable copy of the checked ids together with the advisor's id and name; on
        // success the view is only told that the assignment went through.
        mApi.batchAssignClue(clues.toMutableList(), advisorId, advisorName)
                .map(ZflApiFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ZALoadingApiSubscriber<Long>(mView) {
                    override fun onApiNext(t: Long) {
                        mView.displayAssignClueSuccess()
                    }
                })
    }

    override fun gotoCreate(context: Context) {
        Floo.toCreateClue(context)
    }

    /**
     * Nothing to release here: each request already ends through its binding to DESTROY.
     */
    override fun detach() {
    }
}
