/*
 * Shows a list of clues and sends its button taps to ClueListPresenter, which answers through the
 * View callbacks with type menus, filter dialogs, a colleague picker and the page fragment for the
 * chosen tab. Edit-mode state is shared with other parts through the subjects and the checked-clue
 * map handed out by the provide methods. In initData, router injection fills mType, Dagger then
 * builds the presenter from it, and only then is the presenter attached. During assignment,
 * checking clues enables the confirm button, confirming asks the presenter for colleagues, and
 * picking one sends the checked ids to assignClueToSale. On success the edit bar is reset and a
 * refresh event is emitted.
 */
package com.qualaren.ycl.clue

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.teltalor.base.IApplicationComponent
import com.teltalor.base.view.dialog.YCLSimpleSelectorDialog
import com.teltalor.reventon.bean.ObservableHashMap
import com.teltalor.reventon.mvp.BaseMvpActivity
import com.teltalor.reventon.ui.view.dialog.FilterGroup
import com.teltalor.reventon.ui.view.dialog.HorizontalFilterAdapter
import com.teltalor.reventon.ui.view.dialog.SimpleFilterDialog
import com.teltalor.reventon.ui.view.dialog.SimpleOptionMenu
import com.teltalor.reventon.ui.view.dialog.SimpleOptionsDialog
import com.teltalor.reventon.ui.view.dialog.SimpleSelectorMenu
import com.teltalor.reventon.ui.view.recycler.HLinearSpacingItemDecoration
import com.teltalor.reventon.util.ResUtils
import com.qualaren.ycl.clue.bean.ClueBean
import com.qualaren.ycl.clue.bean.ClueTabBean
import com.qualaren.ycl.clue.http.resp.AssignClueResp

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

@Route(path = "/clue/list")
class ClueListActivity : BaseMvpActivity(), ClueListContract.View, IClueEdit {

    /**
     * Filled from the intent extra "type" by the router injector and empty by default;
     * ClueListPresenterModule receives it, so it must be set before the component is built.
     */
    @JvmField
    var mType: String = ""

    @Inject
    lateinit var mPresenter: ClueListPresenter

    /**
     * Holds the checked clues keyed by clue id and is shared through provideCheckedClues. Its
     * sizeSubject drives the confirm button, and cancel-select-all and hideEditBar both clear it.
     */
    private var mCheckedClues: ObservableHashMap<Long, ClueBean> = ObservableHashMap()
    /**
     * A BehaviorSubject starting at false, so a late subscriber gets the current edit mode at
     * once; it becomes true on entering edit mode and false in hideEditBar.
     */
    private var mModeSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /**
     * Both select-all and cancel-select-all emit true here, so the value does not say which
     * happened; subscribers must read mCheckedClues to learn the selection.
     */
    private var mCheckModeSubject: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Nothing in this class emits on it; it is only handed out through
     * provideSingleClueCheckSubject.
     */
    private var mSingleCheckChangeSubject: PublishSubject<Long> = PublishSubject.create()
    /**
     * Emits true after a successful assignment so that subscribers can reload the list.
     */
    private var mRefreshSubject: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Backs the horizontal row of applied filters; updateSelectedDetailFilters sets its data.
     */
    private var mFilterAdapter: HorizontalFilterAdapter = HorizontalFilterAdapter()

    override fun getLayoutResource(): Int {
        return R.layout.clue_activity_clue_list
    }

    override fun initViews(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.img_back).setOnClickListener {
            sendBackKeyEvent()
        }
        findViewById<FrameLayout>(R.id.group_search).setOnClickListener {
            mPresenter.gotoSearch(this)
        }

        findViewById<LinearLayout>(R.id.linear_type_option).setOnClickListener {
            mPresenter.fetchClueTypeList()
        }

        findViewById<LinearLayout>(R.id.linear_detail_filters).setOnClickListener {
            mPresenter.fetchDetailFilters()
        }

        findViewById<RecyclerView>(R.id.recycler_filters).apply {
            // A horizontal row with an 8dp spacing decoration.
            layoutManager = LinearLayoutManager(this@ClueListActivity, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(HLinearSpacingItemDecoration(
                    ResUtils.getDimen(R.dimen.reventon_8dp),
                    ResUtils.getDimen(R.dimen.reventon_8dp),
                    ResUtils.getDimen(R.dimen.reventon_8dp)
            ))
            adapter = mFilterAdapter
        }.also {
            // Sends the adapter's own data list back to the presenter; if that same list instance
            // returns to updateSelectedDetailFilters, the identity check there skips setData and
            // only refreshes.
            mFilterAdapter.setOnFilterChangeListener {
                mPresenter.updateDetailFilters(mFilterAdapter.data)
            }
        }

        // Enters edit mode by showing the edit bar, hiding the add button and emitting true to
        // mode subscribers.
        findViewById<TextView>(R.id.txt_edit_mode).setOnClickListener {
            findViewById<RelativeLayout>(R.id.relative_edit_bar).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.img_add).visibility = View.GONE
            mModeSubject.onNext(true)
        }

        findViewById<TextView>(R.id.txt_cancel).setOnClickListener {
            hideEditBar()
        }
        findViewById<TextView>(R.id.txt_select_all).setOnClickListener {
            findViewById<TextView>(R.id.txt_select_all).visibility = View.GONE
            findViewById<TextView>(R.id.txt_cancel_select_all).visibility = View.VISIBLE
            // If no page fragment has been committed yet, getFragment returns null and only the
            // button swap and the event take place.
            getFragment()?.selectAll()
            mCheckModeSubject.onNext(true)
        }
        findViewById<TextView>(R.id.txt_cancel_select_all).setOnClickListener {
            findViewById<TextView>(R.id.txt_select_all).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txt_cancel_select_all).visibility = View.GONE
            // Unselects by clearing the shared map here, not through the fragment, then emits the
            // same check-mode event as select-all.
            mCheckedClues.clear()
            mCheckModeSubject.onNext(true)
        }
        findViewById<ImageView>(R.id.img_add).setOnClickListener {
            mPresenter.gotoCreate(this)
        }
        // The confirm button is enabled with the highlight color only while at least one clue is
        // checked: a count of 3 enables it, and 0 disables it and restores the default color.
        mCheckedClues.sizeSubject.subscribe { count ->
            if (count != 0) {
                findViewById<TextView>(R.id.txt_allocate_confirm).isEnabled = true
                findViewById<TextView>(R.id.txt_allocate_confirm).setTextColor(ResUtils.getColor(R.color.reventon_00aecb))
            } else {
                findViewById<TextView>(R.id.txt_allocate_confirm).isEnabled = false
                findViewById<TextView>(R.id.txt_allocate_confirm).setTextColor(ResUtils.getColor(R.color.reventon_333333))
            }
        }

        findViewById<TextView>(R.id.txt_allocate_confirm).setOnClickListener {
            mPresenter.chooseColleague()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        // The application object is cast to IApplicationComponent, so an application that does not
        // implement it throws ClassCastException. The module receives this activity twice plus
        // mType, which is why router injection has to come first.
        DaggerClueListActivityComponent.builder()
                .applicationComponent((application as IApplicationComponent).applicationComponent)
                .clueListPresenterModule(ClueListPresenterModule(this, this, mType))
                .build()
                .inject(this)
        // attach is called only after injection, because reading the lateinit mPresenter before
        // that throws UninitializedPropertyAccessException.
        mPresenter.attach()
    }

    override fun provideModeSubject(): BehaviorSubject<Boolean> {
        return mModeSubject
    }

    override fun provideCheckedClues(): ObservableHashMap<Long, ClueBean> {
        return mCheckedClues
    }

    override fun provideCheckModeSubject(): PublishSubject<Boolean> {
        return mCheckModeSubject
    }

    override fun provideSingleClueCheckSubject(): PublishSubject<Long> {
        return mSingleCheckChangeSubject
    }

    override fun provideRefreshSubject(): PublishSubject<Boolean> {
        return mRefreshSubject
    }

    override fun displayEditMenu(isVisible: Boolean) {
        findViewById<TextView>(R.id.txt_edit_mode).visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun displayColleagueDialog(sales: List<AssignClueResp>) {

        // One menu per sale, in list order, so the dialog index which maps straight to
        // sales[which].
        val simpleMenus = mutableListOf<SimpleSelectorMenu>().apply {
            for (sale in sales) {
                add(SimpleSelectorMenu(sale.name, 0L, R.style.reventon_font_16sp_333333, R.drawable.reventon_selector_check))
            }
        }

        YCLSimpleSelectorDialog.Builder()
                .setSelectorMenus(simpleMenus)
                .setOnCancelClickListener() { dialog ->
                    dialog.dismiss()
                }
                .setOnSelectedClickListener() { which ->
                    val salesResp = sales[which]
                    // Snapshots the checked ids at the moment of selection and sends them with
                    // that colleague's staffCustId and name.
                    val checkedClueIds = mCheckedClues.keys.toList()
                    val id = salesResp.staffCustId
                    val name = salesResp.name
                    mPresenter.assignClueToSale(checkedClueIds, id, name)
                }
                .setTitleText(ResUtils.getString(R.string.clue_assign))
                .build().show(supportFragmentManager, "colleague")
    }

    /**
     * hideEditBar clears the selection and emits false before the refresh event, so a reload sees
     * edit mode already off.
     */
    override fun displayAssignClueSuccess() {
        hideEditBar()
        mRefreshSubject.onNext(true)
    }

    /**
     * Restores every edit-bar control to its non-edit state, resets the select-all toggle, empties
     * the selection and emits false on the mode subject.
     */
    private fun hideEditBar() {
        findViewById<RelativeLayout>(R.id.relative_edit_bar).visibility = View.GONE
        findViewById<ImageView>(R.id.img_add).visibility = View.VISIBLE
        findViewById<TextView>(R.id.txt_cancel_select_all).visibility = View.GONE
        findViewById<TextView>(R.id.txt_select_all).visibility = View.VISIBLE
        mCheckedClues.clear()
        mModeSubject.onNext(false)
    }

    /**
     * A null tab hides the selector group and leaves the current page fragment in place.
     */
    override fun displayClueTab(tabBeen: ClueTabBean?) {
        if (tabBeen != null) {
            updateClueTabBean(tabBeen)
        } else {
            findViewById<LinearLayout>(R.id.group_selectors).visibility = View.GONE
        }
    }

    private fun updateClueTabBean(tabBeen: ClueTabBean) {
        findViewById<LinearLayout>(R.id.group_selectors).visibility = View.VISIBLE
        findViewById<TextView>(R.id.txt_type_option).text = tabBeen.title
        // Replaces the page fragment in frame_clues with one for the tab's type. commit is
        // asynchronous, so getFragment called right afterwards may still return the old fragment
        // or null.
        supportFragmentManager.beginTransaction()
                .replace(R.id.frame_clues, ClueListPageFragment.newInstance(tabBeen.type))
                .commit()
    }

    /**
     * 展示线索类型选项
     */
    override fun displayClueTypeMenu(options: List<ClueTabBean>) {
        // Menu values run 0 to n-1 in list order, so which handed to updateClueType is the
        // option's position in options.
        val optionMenus = mutableListOf<SimpleOptionMenu>().apply {
            var i = 0
            for (option in options) {
                add(SimpleOptionMenu(option.title, i, R.style.reventon_font_16sp_333333))
                ++i
            }
        }
        SimpleOptionsDialog.Builder()
                .setOptionMenus(optionMenus)
                .setCancelText(ResUtils.getString(R.string.clue_cancel))
                .setCancelAppearance(R.style.reventon_font_16sp_00aecb)
                .setOnOptionClickListener { dialog, which ->
                    dialog.dismiss()
                    mPresenter.updateClueType(which)
                }
                .setOnCancelClickListener { dialog, _ ->
                    dialog.dismiss()
                }.build()
                .show(supportFragmentManager, "clue_type_options")
    }

    /**
     * 展示筛选选项
     */
    override fun showDetailFilters(filters: List<FilterGroup>) {
        // A new dialog is built on each call, and the groups confirmed in it go to the presenter.
        SimpleFilterDialog().apply {
            setFilterOptions(filters)
            setFilterConfirmedListener(object : SimpleFilterDialog.OnFilterConfirmListener {
                override fun onFilterConfirmed(confirmedFilterGroups: List<FilterGroup>) {
                    mPresenter.updateDetailFilters(confirmedFilterGroups)
                }
            })
        }.show(supportFragmentManager, "filter_options")
    }

    /**
     * 展示选中的筛选选项
     */
    override fun updateSelectedDetailFilters(filters: List<FilterGroup>) {
        // With a non-empty list the chip row is shown and setData is skipped when it is the
        // adapter's own list. An empty list hides the row. The detail label switches between its
        // two fixed texts.
        if (filters.isNotEmpty()) {
            if (filters !== mFilterAdapter.data) mFilterAdapter.setData(filters)
            mFilterAdapter.notifyDataSetChanged()
            findViewById<RecyclerView>(R.id.recycler_filters).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txt_detail_option).text = "已筛选"
        } else {
            findViewById<RecyclerView>(R.id.recycler_filters).visibility = View.GONE
            findViewById<TextView>(R.id.txt_detail_option).text = "不限"
        }
        // Merges every group's filterMap into one map, with later groups overwriting equal keys:
        // {a=1} then {a=2, b=3} gives {a=2, b=3}. With no filters an empty map is still passed on.
        val param = hashMapOf<String, String>().apply {
            for (group in filters) {
                putAll(group.filterMap)
            }
        }
        getFragment()?.injectFilterParam(param)
    }

    private fun getFragment(): ClueListPageFragment? {
        // The nullable cast yields null when frame_clues holds no fragment, but a fragment of
        // another type there throws ClassCastException.
        return supportFragmentManager.findFragmentById(R.id.frame_clues) as ClueListPageFragment?
    }


}
