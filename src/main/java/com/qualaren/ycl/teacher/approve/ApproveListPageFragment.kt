/*
 * Shows one tab page of approval items. Pulling down calls the presenter's refreshData, and
 * scrolling near the end calls loadMoreData. The presenter answers through setApproveBean, which
 * replaces the rows or shows the empty text, and addApproveBean, which appends rows. The type from
 * newInstance is read in initData and passed to the presenter. The listeners set in initViews call
 * mPresenter, so they need the presenter that initData creates.
 */
package com.qualaren.ycl.teacher.approve

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teltalor.reventon.mvp.BaseMvpFragment
import com.teltalor.reventon.ui.view.recycler.HLinearSpacingItemDecoration
import com.teltalor.reventon.util.ResUtils
import com.qualaren.ycl.teacher.approve.bean.ApproveAdapter
import com.qualaren.ycl.teacher.approve.bean.ApproveResp
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout

class ApproveListPageFragment : BaseMvpFragment(), ApproveListPageContract.View {
    private lateinit var mRecycler: RecyclerView
    private lateinit var mEmptyView: TextView
    private lateinit var mPtrContent: `in`.srain.cube.views.ptr.PtrFrameLayout
    private val mApproveAdapter = ApproveAdapter()
    lateinit var mPresenter: ApproveListPagePresenter

    override fun getLayoutResource(): Int
        = R.layout.base_fragment_common_list

    override fun initViews(view: android.view.View) {
        super.initViews(view)
        mRecycler = view.findViewById(R.id.recycler)
        mEmptyView = view.findViewById(R.id.txt_empty)
        mPtrContent = view.findViewById(R.id.ptr_content)
        mRecycler.layoutManager = LinearLayoutManager(requireContext())
        mRecycler.adapter = mApproveAdapter
        mRecycler.addItemDecoration(HLinearSpacingItemDecoration(ResUtils.getDimen(R.dimen.reventon_16dp), 0,
                ResUtils.getDimen(R.dimen.reventon_16dp), 0))
        mRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val lastVisibleItemPosition = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // The threshold counts back from the end. With 20 items, loadMoreData runs once
                // the last visible position is at least 15. It runs on every scroll callback while
                // the list stays in that range. With fewer than 5 items the bound drops below
                // zero, so any scroll triggers it.
                if (lastVisibleItemPosition >= recyclerView.adapter!!.itemCount - LOAD_THRESHOLD) mPresenter.loadMoreData()
            }
        })
        mPtrContent.setPtrHandler(object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                mPresenter.refreshData()
            }
        })
        mApproveAdapter.setOnItemClickListener { position ->
            val itemAt=mApproveAdapter.getItemAt(position)
            // getItemAt can return null, and in that case the tap does nothing.
            itemAt?.let { ApproveDetailActivity.enter(requireActivity(), it)  }
        }
    }

    override fun initData() {
        super.initData()
        // A missing arguments bundle falls back to type 0, the wait page.
        mPresenter = ApproveListPagePresenter(this, arguments?.getInt(KEY_TYPE) ?: 0, this)
        mPresenter.attach()
    }

    override fun setApproveBean(approveBeen: List<ApproveResp>) {
        // Both result paths call refreshComplete, which ends the pull header whether the result
        // came from a refresh or a load-more.
        mPtrContent.refreshComplete()
        // An empty result only hides the recycler, so the adapter keeps its earlier rows until
        // data arrives again.
        if (approveBeen.isEmpty()) {
            mEmptyView.visibility = android.view.View.VISIBLE
            mRecycler.visibility = android.view.View.GONE
        } else {
            mEmptyView.visibility = android.view.View.GONE
            mRecycler.visibility = android.view.View.VISIBLE
            mApproveAdapter.setData(approveBeen)
            mApproveAdapter.notifyDataSetChanged()
        }
    }

    override fun addApproveBean(approveBeen: List<ApproveResp>) {
        mPtrContent.refreshComplete()
        mApproveAdapter.addData(approveBeen)
        mApproveAdapter.notifyDataSetChanged()
    }

    companion object {
        private const val KEY_TYPE = "type"
        private const val LOAD_THRESHOLD = 5
        /**
         * The type is stored in the arguments bundle, so it is still there when Android recreates
         * the fragment.
         */
        fun newInstance(type: Int): ApproveListPageFragment {
            return ApproveListPageFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_TYPE, type)
                }
            }
        }
    }
}
