/*
 * Shows classes paged by class type, with one set of filters shared by every page. The presenter
 * is injected in initData and answers through displayClazzTab, showFilterDialog and showFilters.
 * The title's right button asks the presenter for filters. A confirmed dialog or a removed chip
 * sends the new selection to updateSelectedFilters. showFilters then stores a copy, refreshes the
 * chip row and calls notifyFilterChanged on each ClazzListPageFragment the fragment manager holds.
 * Pages can read the shared selection through filter and the visible page through pageIndex.
 */
package com.qualaren.ycl.clazz

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.teltalor.base.IApplicationComponent
import com.teltalor.reventon.mvp.BaseMvpActivity
import com.teltalor.reventon.ui.view.dialog.FilterGroup
import com.teltalor.reventon.ui.view.dialog.HorizontalFilterAdapter
import com.teltalor.reventon.ui.view.dialog.SimpleFilterDialog
import com.qualaren.ycl.clazz.bean.ClazzTabBean

import javax.inject.Inject

import kotlinx.android.synthetic.main.clazz_activity_clazz_list.*

/**
 * 班级列表: 每个班级类型一页, 筛选条件对所有页生效.
 */
@Route(path = "/clazz/list")
class ClazzListActivity : BaseMvpActivity(), ClazzListContract.View, IClazzFilter {

    @Inject
    lateinit var mPresenter: ClazzListPresenter

    // The list the pager adapter reads; displayClazzTab refills it in place and builds a new
    // PageAdapter at the same time.
    private val mTabs = mutableListOf<ClazzTabBean>()

    // Copy of the last selection given to showFilters, so later changes to the caller's list do
    // not show through filter.
    private var mFilters: List<FilterGroup> = listOf()

    private val mFilterAdapter = HorizontalFilterAdapter()

    // Empty until the first showFilters call, then the copy stored there.
    override val filter: List<FilterGroup>
        get() = mFilters

    // Read at call time, so it follows the page the user has swiped to.
    override val pageIndex: Int
        get() = view_page.currentItem

    override fun getLayoutResource(): Int = R.layout.clazz_activity_clazz_list

    override fun initViews(savedInstanceState: Bundle?) {
        view_title.txtTitle.setText(R.string.clazz_list)
        view_title.txtLeft.apply {
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.base_arrow_left_gray_54, 0, 0, 0)
            setOnClickListener { sendBackKeyEvent() }
        }
        view_title.txtRight.apply {
            visibility = View.VISIBLE
            setText(R.string.clazz_filter)
            // Only asks the presenter; the dialog itself is opened from showFilterDialog.
            setOnClickListener { mPresenter.fetchFilters() }
        }
        // Chips run in one horizontal row.
        recycler_filters.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recycler_filters.adapter = mFilterAdapter
        // Removing a chip deselects its group; the remaining groups become the selection.
        mFilterAdapter.setOnFilterChangeListener {
            // Passes a copy of the adapter's data, so the presenter gets a list apart from the one
            // the adapter keeps.
            mPresenter.updateSelectedFilters(mFilterAdapter.data.toList())
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Injection must run before attach, because mPresenter is lateinit and reading it earlier
        // throws.
        DaggerClazzListActivityComponent.builder()
                .applicationComponent((application as IApplicationComponent).applicationComponent)
                .clazzListPresenterModule(ClazzListPresenterModule(this, this))
                .build()
                .inject(this)
        mPresenter.attach()
    }

    override fun displayClazzTab(tabBeen: List<ClazzTabBean>) {
        mTabs.clear()
        mTabs.addAll(tabBeen)
        // A new adapter on every call; the launching intent's "tag" extra goes to every page and
        // is null when absent.
        view_page.adapter = PageAdapter(supportFragmentManager, mTabs, intent.getStringExtra("tag"))
        view_tab.setViewPager(view_page)
    }

    override fun showFilterDialog(groups: List<FilterGroup>) {
        // A fresh dialog each time, shown under the tag "clazz_filter"; confirming takes the same
        // updateSelectedFilters path as removing a chip.
        SimpleFilterDialog().apply {
            setFilterOptions(groups)
            setFilterConfirmedListener(object : SimpleFilterDialog.OnFilterConfirmListener {
                override fun onFilterConfirmed(confirmedFilterGroup: List<FilterGroup>) {
                    mPresenter.updateSelectedFilters(confirmedFilterGroup)
                }
            })
        }.show(supportFragmentManager, "clazz_filter")
    }

    override fun showFilters(filters: List<FilterGroup>) {
        // Stored before pages are notified, so a page reading filter inside notifyFilterChanged
        // sees the new selection.
        mFilters = filters.toList()
        // Compares references: setData is skipped only when filters is the very list object the
        // adapter already holds, and an equal but separate list is still set.
        if (filters !== mFilterAdapter.data) {
            mFilterAdapter.setData(filters)
        }
        // Redraws in both cases, since the same list object may hold changed contents.
        mFilterAdapter.notifyDataSetChanged()
        // For example, an empty list gives GONE, so the chip row takes no space at all.
        recycler_filters.visibility = if (filters.isEmpty()) View.GONE else View.VISIBLE
        // Fragments of any other type make the as? cast return null and are passed over.
        supportFragmentManager.fragments.forEach {
            (it as? ClazzListPageFragment)?.notifyFilterChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detach()
    }

    // Builds one page per tab by position, for example position 0 from tabs[0]; the count follows
    // tabs.size of the list it was given.
    private class PageAdapter(fm: FragmentManager, private val tabs: List<ClazzTabBean>,
                              private val tag: String?) : FragmentPagerAdapter(fm) {

        /**
         * FragmentPagerAdapter calls this only when no fragment exists yet for the position, so a
         * page's type, tag and position are fixed when it is first made.
         */
        override fun getItem(position: Int): Fragment =
                ClazzListPageFragment.newInstance(tabs[position].type, tag, position)

        override fun getPageTitle(position: Int): CharSequence = tabs[position].title

        override fun getCount(): Int = tabs.size
    }
}
