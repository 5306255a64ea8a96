/*
 * Shows a paged, pull-to-refresh list of learners with three filter bars (student type, class,
 * detailed filters), acting as the view half of an MVP pair. initData builds the Dagger component
 * and attaches the presenter. User actions (scrolling near the end, pulling down, tapping a filter
 * bar, choosing in a dialog) call presenter methods. The presenter answers through the
 * LeanerListContract.View methods, which replace or append rows, relabel filter bars or open
 * selection dialogs. The chosen category id is kept here and passed both to the presenter and to
 * the search screen.
 */
package com.qualaren.ycl.leaner

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.teltalor.base.IApplicationComponent
import com.teltalor.base.view.dialog.YCLSimpleSelectorDialog
import com.teltalor.reventon.mvp.BaseMvpActivity
import com.teltalor.reventon.ui.view.dialog.FilterGroup
import com.teltalor.reventon.ui.view.dialog.SimpleFilterDialog
import com.teltalor.reventon.ui.view.dialog.SimpleOptionMenu
import com.teltalor.reventon.ui.view.dialog.SimpleOptionsDialog
import com.teltalor.reventon.ui.view.dialog.SimpleSelectorDialog
import com.teltalor.reventon.ui.view.dialog.SimpleSelectorMenu
import com.teltalor.reventon.ui.view.recycler.HLinearSpacingItemDecoration
import com.teltalor.reventon.util.ResUtils
import com.teltalor.reventon.util.TimeUtils
import com.qualaren.ycl.clazz_api.http.resp.ClazzResp
import com.qualaren.ycl.floo.Floo
import com.qualaren.ycl.leaner.bean.LeanerBean
import com.qualaren.ycl.leaner.http.resp.StudentTypeResp
import com.qualaren.ycl.leaner.view.LeanerAdapter
import com.qualaren.ycl.leaner.view.LeanerFilterAdapter

import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout

import kotlinx.android.synthetic.main.leaner_activity_leaner_list.*

import javax.inject.Inject

@Route(path = "/leaner/list")
class LeanerListActivity : BaseMvpActivity(), LeanerListContract.View {

    /**
     * Set only by the Dagger inject call in initData; any use before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mPresenter: LeanerListPresenter

    private lateinit var mRecycler: RecyclerView
    private lateinit var mPtrContent: PtrFrameLayout
    private lateinit var mRecyclerFilter: RecyclerView

    private val mLeanerAdapter: LeanerAdapter = LeanerAdapter()

    private var mFilterAdapter: LeanerFilterAdapter = LeanerFilterAdapter()

    /**
     * Category sent to the search screen; setStudentType overwrites it when a type is picked and
     * also forwards it to the presenter.
     */
    private var mCategoryId: String = "a"

    override fun getLayoutResource(): Int = R.layout.leaner_activity_leaner_list

    override fun initViews(savedInstanceState: Bundle?) {
        //设置标题栏样式
        view_title.txtLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.base_arrow_left_gray_54, 0, 0, 0)
        view_title.txtLeft.setOnClickListener { sendBackKeyEvent() }

        view_title.txtRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.leaner_search, 0)
        // The search screen opens with whatever category is current at tap time.
        view_title.txtRight.setOnClickListener { Floo.toLeanerSearch(applicationContext, mCategoryId) }
        view_title.txtTitle.setText(R.string.leaner_all_leaner)

        mRecycler = recycler
        mPtrContent = ptr_content

        mRecycler.layoutManager = LinearLayoutManager(this)
        mRecycler.adapter = mLeanerAdapter

        //设置滚动加载更多监听器
        mRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The cast relies on the LinearLayoutManager installed above; another layout
                // manager would make this throw.
                val lastVisibleItemPosition: Int = (recyclerView.layoutManager as LinearLayoutManager)
                        .findLastVisibleItemPosition()
                //加载下一页数据
                if (lastVisibleItemPosition >= recyclerView.adapter!!.itemCount - LOAD_THRESHOLD) {
                    // This runs on every scroll callback while the last visible row is within
                    // LOAD_THRESHOLD of the end, so loadMoreData can be called many times for the
                    // same page. For example, with 20 rows, any position from 15 up triggers it.
                    mPresenter.loadMoreData()
                }
            }
        })

        //设置PTR下拉刷新事件监听器
        mPtrContent.setPtrHandler(object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                // The spinner is stopped by refreshComplete in addLeanerBeen and setLeanerBeen, so
                // the presenter must answer with one of them.
                mPresenter.refreshData()
            }
        })

        // Each bar only asks the presenter for options; the dialogs open when it calls back
        // setStudentType, showClazzFilters or showDetailFilters.
        linear_learner_option.setOnClickListener { mPresenter.getStudentTypeList() }
        linear_clazz_option.setOnClickListener { mPresenter.getClazzOptions() }
        linear_detail_option.setOnClickListener { mPresenter.getDetailFilterOptions() }

        // The non-null assertion means the clicked position must still map to a row in the
        // adapter.
        mLeanerAdapter.setOnItemClickListener { pos ->
            val leanerBean: LeanerBean = mLeanerAdapter.getItemAt(pos)!!
            Floo.toStudentDetail(applicationContext, leanerBean.studentId)
        }

        mRecyclerFilter = recycler_filters
        mRecyclerFilter.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mRecyclerFilter.addItemDecoration(HLinearSpacingItemDecoration(
                ResUtils.getDimen(R.dimen.reventon_8dp),
                ResUtils.getDimen(R.dimen.reventon_8dp),
                ResUtils.getDimen(R.dimen.reventon_8dp)))

        mRecyclerFilter.adapter = mFilterAdapter

        mFilterAdapter.setOnFilterChangeListener {
            // Changes made from the chip row resend the adapter's current filters with false,
            // while confirming the dialog passes true.
            mPresenter.updateDetailFilters(mFilterAdapter.getData(), false)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // LeanerListPresenterModule receives this activity in both of its arguments.
        DaggerLeanerListActivityComponent.builder()
                .applicationComponent((application as IApplicationComponent).getApplicationComponent())
                .leanerListPresenterModule(LeanerListPresenterModule(this, this))
                .build()
                .inject(this)

        // attach must come after inject, since mPresenter exists only once injection is done.
        mPresenter.attach()
    }

    override fun addLeanerBeen(leanerBeen: List<LeanerBean>) {
        // Both data callbacks stop the pull indicator, whether or not a pull started the load.
        mPtrContent.refreshComplete()

        // Appends the next page; setLeanerBeen replaces the whole list instead.
        mLeanerAdapter.addData(leanerBeen)
        mLeanerAdapter.notifyDataSetChanged()
    }

    override fun setLeanerBeen(leanerBeen: List<LeanerBean>, totalCount: Int, isShowTotal: Boolean) {
        mPtrContent.refreshComplete()

        mLeanerAdapter.setData(leanerBeen)
        mLeanerAdapter.notifyDataSetChanged()

        if (isShowTotal) {
            txt_filtered_count.visibility = View.VISIBLE
            // For example, totalCount 12 shows "12个符合条件的学员".
            txt_filtered_count.text = totalCount.toString() + "个符合条件的学员"
        } else {
            txt_filtered_count.visibility = View.GONE
        }
    }

    override fun updateLeanerOption(option: String) {
        txt_learner_option.text = option
    }

    override fun updateClazzOption(option: String) {
        txt_clazz_option.text = option
    }

    override fun updateDetailOption(option: String) {
        txt_detail_option.text = option
    }

    override fun setStudentType(studentTypeRespList: List<StudentTypeResp>) {
        val menuList: MutableList<SimpleOptionMenu> = mutableListOf()
        // The menu ids run 0, 1, 2… in list order, matching each type's index in
        // studentTypeRespList.
        var id: Int = 0
        studentTypeRespList.forEach {
            menuList.add(SimpleOptionMenu(it.name, (id++), R.style.reventon_font_16sp_333333))
        }

        SimpleOptionsDialog.Builder()
                .setOptionMenus(menuList)
                .setCancelText(ResUtils.getString(R.string.reventon_cancel))
                .setCancelAppearance(R.style.reventon_font_16sp_00aecb)
                .setOnOptionClickListener { dialog, which ->
                    Log.e("LeanerListActivity", "setStudentType which = ${which}")
                    // which is used directly as an index into studentTypeRespList.
                    txt_learner_option.text = studentTypeRespList[which].name
                    dialog.dismiss()
                    // The id is saved here for the search button before it is handed to the
                    // presenter and the list is refetched.
                    mCategoryId = studentTypeRespList[which].id
                    mPresenter.setCategoryId(mCategoryId)
                    mPresenter.fetchData(false)
                }
                .setOnCancelClickListener { dialog, which ->
                    dialog.dismiss()
                }
                .build().show(supportFragmentManager, "SHOW_STUDENT_TYPE_DIALOG")
    }

    override fun showClazzFilters(clazzList: List<ClazzResp>) {
        val menuList: MutableList<SimpleSelectorMenu> = mutableListOf()
        clazzList.forEach {
            // Every menu gets id -1L, because the selection is reported back by position, not by
            // id.
            val menu: SimpleSelectorMenu = SimpleSelectorMenu(it.name, -1L, R.style.reventon_font_16sp_333333, 0)
            // The range is shown only when both ends are present. Each end is cut from "yyyy-MM-dd
            // HH:mm:ss" to "yyyy-MM-dd", and the two are joined by 至.
            if (it.startAt.isNotBlank() && it.endAt.isNotBlank())
                menu.desc = TimeUtils.changeDateStyle(it.startAt, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd") +
                        "至" + TimeUtils.changeDateStyle(it.endAt, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")

            menuList.add(menu)
        }

        YCLSimpleSelectorDialog.Builder()
                .setSupportSelectAll(false)
                .setSelectorMenus(menuList)
                .setOnCancelClickListener { dialog -> dialog.dismiss() }
                .setOnSelectedClickListener(object : SimpleSelectorDialog.OnSelectedClickListener {
                    override fun onSelectedClick(position: Int) {
                        // position indexes clazzList, which is in the same order as menuList.
                        txt_clazz_option.text = clazzList[position].name
                        mPresenter.setClazzId(clazzList[position].id)
                        mPresenter.fetchData(false)
                    }
                })
                .setTitleText("班级选择")
                .build().show(supportFragmentManager, "clazz_options")
    }

    override fun showDetailFilters(filters: List<FilterGroup>) {

        SimpleFilterDialog().apply {
            setFilterOptions(filters)
            setFilterConfirmedListener(object : SimpleFilterDialog.OnFilterConfirmListener {
                override fun onFilterConfirmed(confirmedFilterGroups: List<FilterGroup>) {
                    // true marks these filters as confirmed in the dialog, unlike edits made in
                    // the chip row.
                    mPresenter.updateDetailFilters(confirmedFilterGroups, true)
                }
            })
            show(supportFragmentManager, "filter_options")
        }
    }

    override fun showSelectedDetailFilters(filters: List<FilterGroup>) {
        // An empty list only hides the row and leaves the adapter's old data in place.
        if (filters.isNotEmpty()) {
            mFilterAdapter.setData(filters)
            mFilterAdapter.notifyDataSetChanged()

            mRecyclerFilter.visibility = View.VISIBLE
        } else {
            mRecyclerFilter.visibility = View.GONE
        }
    }

    companion object {
        /**
         * How many rows from the end of the list the scroll listener starts asking for the next
         * page.
         */
        const val LOAD_THRESHOLD = 5

    }

}
