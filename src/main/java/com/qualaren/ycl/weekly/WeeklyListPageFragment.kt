/*
 * Base list screen for weekly reports: subclasses supply the presenter, and this class wires a
 * RecyclerView, a pull-to-refresh frame and an empty-state text to it. User input goes out as
 * presenter calls: refresh on pull, load more near the end of the list, and mark read and open on
 * item click. Results come back through the contract's View methods, which replace or append
 * adapter data and close the refresh header. The views are looked up in initViews, so the lateinit
 * fields must not be touched before it runs.
 */
package com.qualaren.ycl.weekly

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teltalor.reventon.ext.hideG
import com.teltalor.reventon.ext.toShow
import com.teltalor.reventon.mvp.BaseMvpFragment
import com.teltalor.reventon.ui.view.recycler.GridSpacingItemDecoration
import com.teltalor.reventon.util.ResUtils
import com.qualaren.ycl.weekly.bean.WeeklyBean
import com.qualaren.ycl.weekly.view.WeeklyAdapter
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout

abstract class WeeklyListPageFragment : BaseMvpFragment(), WeeklyListPageContract.View {

    /**
     * Called for each refresh, scroll and click; paging state lives in the presenter, so returning
     * a new instance per call would reset it.
     */
    abstract fun getPresenter(): WeeklyListPagePresenter

    private lateinit var mTxtEmpty: TextView
    private lateinit var mRecycler: RecyclerView
    private lateinit var mPtrContent: PtrFrameLayout
    /**
     * Created with the fragment and kept across refreshes; setWeeklyBeen replaces its data and
     * addWeeklyBeen appends to it.
     */
    private val mWeeklyAdapter = WeeklyAdapter()

    companion object {
        // Number of trailing items at which scrolling asks for the next page.
        const val LOAD_THRESHOLD = 5
    }

    override fun getLayoutResource() = R.layout.base_fragment_common_list

    override fun initViews(view: View) {
        super.initViews(view)
        mTxtEmpty = view.findViewById(R.id.txt_empty)
        mRecycler = view.findViewById(R.id.recycler)
        mRecycler.setBackgroundResource(R.color.reventon_f7fafa)
        mPtrContent = view.findViewById(R.id.ptr_content)

        mRecycler.layoutManager = LinearLayoutManager(requireContext())
        mRecycler.adapter = mWeeklyAdapter
        mRecycler.addItemDecoration(GridSpacingItemDecoration(1, ResUtils.getDimen(R.dimen.reventon_16dp), true))
        mRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // 滚动到距离底部不足 LOAD_THRESHOLD 条时加载更多
                val lastVisibleItemPosition = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // Example: with 20 items the check passes once index 15 or later is visible. It
                // runs on every scroll callback, so repeated calls are expected, and the
                // presenter's own checks decide whether a request actually starts.
                if (lastVisibleItemPosition >= recyclerView.adapter!!.itemCount - LOAD_THRESHOLD) {
                    getPresenter().loadMoreData()
                }
            }
        })
        // Pulling down reloads from the first page; the header is closed later by setWeeklyBeen or
        // dismissLoading.
        mPtrContent.setPtrHandler(object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                getPresenter().refreshData()
            }
        })
        // The listener's value is used as the adapter position, both to look up the item and to
        // tell the presenter which row to mark read later.
        mWeeklyAdapter.setOnItemClickListener { id ->
            val weekly = mWeeklyAdapter.getItemAt(id) as? WeeklyBean
            if (weekly != null) {
                // Items flagged isSelf skip the read request, but every item found still opens.
                if (!weekly.isSelf) {
                    getPresenter().markWeeklyReaded(id, weekly.id.toString())
                }
                getPresenter().openWeekly(weekly, requireActivity())
            }
        }
    }

    override fun initData() {
        super.initData()
    }


    override fun markWeeklyReaded(position: Int) {
        // The answer arrives asynchronously and a refresh may have replaced the list in between,
        // so positions past the current end are ignored.
        if (position < mWeeklyAdapter.itemCount) {
            val weekly = mWeeklyAdapter.getItemAt(position) as? WeeklyBean
            if (weekly != null) {
                weekly.isReaded = true
                mWeeklyAdapter.notifyItemChanged(position)
            }
        }
    }

    override fun addWeeklyBeen(weeklyBean: List<WeeklyBean>) {
        // Appends a following page, then rebinds the whole list.
        mWeeklyAdapter.addData(weeklyBean)
        mWeeklyAdapter.notifyDataSetChanged()
    }

    override fun setWeeklyBeen(weeklyBean: List<WeeklyBean>) {
        // An empty first page hides the list and shows the empty-state text instead.
        if (weeklyBean.isEmpty()) {
            mRecycler.hideG()
            mTxtEmpty.toShow()
            mTxtEmpty.text = "暂无周报内容"
        } else {
            mTxtEmpty.hideG()
            mWeeklyAdapter.data = weeklyBean
            mWeeklyAdapter.notifyDataSetChanged()
            mRecycler.toShow()
        }
        // Runs in both branches so the pull-to-refresh header closes whenever a first page
        // arrives.
        mPtrContent.refreshComplete()
    }

    override fun dismissLoading() {
        super.dismissLoading()
        // Also ends pull-to-refresh when the refresh request fails.
        mPtrContent.refreshComplete()
    }
}
