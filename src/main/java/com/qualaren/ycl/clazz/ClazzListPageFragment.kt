/*
 * Shows one page of class items in a pull-to-refresh RecyclerView and passes clicks, scrolls and
 * pulls to ClazzListPagePresenter. The presenter answers through setClazzBeen for a fresh list and
 * addClazzBeen for a further page. The host activity must implement IClazzFilter, which supplies
 * the current filters and the current page index, and onAttach captures it. Dagger injection
 * happens in initData, and the handlers set in initViews use the injected presenter. Each page's
 * tag ties it to a picker held in ClazzPickerTransition until the fragment is destroyed.
 */
package com.qualaren.ycl.clazz

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.teltalor.base.IApplicationComponent
import com.teltalor.reventon.mvp.BaseMvpFragment
import com.teltalor.reventon.ui.view.dialog.FilterGroup
import com.teltalor.reventon.ui.view.recycler.VLinearSpacingItemDecoration
import com.teltalor.reventon.util.ResUtils
import com.qualaren.ycl.clazz.view.ClazzAdapter
import com.qualaren.ycl.clazz_api.ClazzPickerTransition
import com.qualaren.ycl.clazz_api.bean.ClazzBean

import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout

import javax.inject.Inject

class ClazzListPageFragment: BaseMvpFragment(), ClazzListPageContract.View {

    /**
     * Set only by inject in initData, so as a lateinit it throws if read before that.
     */
    @Inject
    lateinit var mPresenter: ClazzListPagePresenter

    private lateinit var mRecycler: RecyclerView

    private lateinit var mTxtEmpty: TextView

    private lateinit var mPtrContent: PtrFrameLayout

    private val mClazzAdapter = ClazzAdapter()

    /**
     * The host activity, captured in onAttach; a host that is not an IClazzFilter makes that cast
     * throw ClassCastException.
     */
    private lateinit var mClazzFilter: IClazzFilter

    companion object {

        /**
         * How many items from the end of the list a scroll must reach to request the next page.
         */
        private const val LOAD_THRESHOLD = 5

        private const val KEY_TYPE = "type"

        private const val KEY_TAG = "tag"
        private const val KEY_INDEX = "index"

        /**
         * Without a type no type is stored, so it falls back to its default; tag and index are
         * always stored.
         */
        fun newInstance(type: Long? = null, tag: String? = null, index: Int): ClazzListPageFragment {
            val fragment = ClazzListPageFragment()
            val bundle = Bundle()
            type?.let {
                bundle.putLong(KEY_TYPE, it)
            }
            bundle.putString(KEY_TAG, tag)
            bundle.putInt(KEY_INDEX, index)
            fragment.arguments = bundle
            return fragment
        }

    }

    override fun getLayoutResource(): Int {
        return R.layout.base_fragment_common_list
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mClazzFilter = context as IClazzFilter
    }

    override fun initViews(view: View) {
        super.initViews(view)
        mRecycler = view.findViewById(R.id.recycler)
        mRecycler.setBackgroundColor(ResUtils.getColor(R.color.reventon_f7fafa))
        mTxtEmpty = view.findViewById(R.id.txt_empty)
        mPtrContent = view.findViewById(R.id.ptr_content)

        mRecycler.layoutManager = LinearLayoutManager(requireContext())
        mRecycler.addItemDecoration(VLinearSpacingItemDecoration(
                ResUtils.getDimen(R.dimen.reventon_10dp), ResUtils.getDimen(R.dimen.reventon_10dp),
                ResUtils.getDimen(R.dimen.reventon_10dp)))
        mRecycler.adapter = mClazzAdapter

        mClazzAdapter.setOnItemClickListener { i: Int ->
            val bean = mClazzAdapter.getItemAt(i)!!
            // The picker is looked up by the tag given to newInstance, and the same tag is removed
            // in onDestroy.
            val tag = arguments?.getString(KEY_TAG) ?: ""
            val picker = ClazzPickerTransition.get(tag)
            // requireActivity throws if the fragment is no longer attached; the activity serves as
            // the Context for the selection.
            mPresenter.selectClazz(bean, picker, requireActivity())
        }

        mRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Load the next page once the list nears its end
                val manager = recyclerView.layoutManager as LinearLayoutManager
                val lastVisible = manager.findLastVisibleItemPosition()
                val totalCount = recyclerView.adapter!!.itemCount
                // With 30 items this fires once position 25 is visible, and again on every scroll
                // event while it stays there. With fewer than 5 items the right side is negative,
                // so any scroll calls it, even on an empty list where lastVisible is -1.
                if (lastVisible >= totalCount - LOAD_THRESHOLD) {
                    mPresenter.loadMoreData()
                }
            }
        })

        mPtrContent.setPtrHandler(object : PtrDefaultHandler() {

            // The spinner stops only when setClazzBeen calls refreshComplete, since no other
            // method here ends it.
            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                mPresenter.refreshData()
            }

        })
    }

    override fun initData() {
        super.initData()

        // getLong returns 0 when newInstance stored no type, so the module then gets 0 rather than
        // null; it gets null only when arguments is null.
        DaggerClazzListPageFragmentComponent.builder()
                .applicationComponent((requireActivity().application as IApplicationComponent).applicationComponent)
                .clazzListPagePresenterModule(ClazzListPagePresenterModule(this, this,
                        arguments?.getLong(KEY_TYPE)))
                .build()
                .inject(this)

        // Attached only after inject, because mPresenter exists only once inject returns.
        mPresenter.attach()
    }

    /**
     * Handles a fresh result, and even an empty one ends the pull-to-refresh spinner. Only a
     * non-empty result scrolls back to the top and shows the recycler.
     */
    override fun setClazzBeen(clazzBeen: List<ClazzBean>) {
        mClazzAdapter.setData(clazzBeen)
        mClazzAdapter.notifyDataSetChanged()
        if (clazzBeen.isNotEmpty()) {
            mRecycler.scrollToPosition(0)
            mRecycler.visibility = View.VISIBLE
            mTxtEmpty.visibility = View.GONE
        } else {
            mRecycler.visibility = View.GONE
            mTxtEmpty.visibility = View.VISIBLE
        }
        mPtrContent.refreshComplete()
    }

    /**
     * Leaves visibility, scroll position and refresh state unchanged, so items appended after an
     * empty result stay hidden behind the empty text.
     */
    override fun addClazzBeen(clazzBeen: List<ClazzBean>) {
        mClazzAdapter.addData(clazzBeen)
        mClazzAdapter.notifyDataSetChanged()
    }

    /**
     * Refreshes only while the fragment is added; otherwise the call is dropped and never reaches
     * the presenter.
     */
    fun notifyFilterChanged() {
        if (isAdded) {
            mPresenter.refreshData()
        }
    }

    override fun getFilter(): List<FilterGroup> {
        // A null filter from the host becomes an empty list, so the presenter always receives a
        // list.
        return mClazzFilter.filter ?: emptyList()
    }

    override fun onDestroy() {
        val tag = arguments?.getString(KEY_TAG) ?: ""
        // Removed at destroy, not with the view: the pager's pages share this tag and rebuild their
        // views, so the picker must outlive them.
        ClazzPickerTransition.remove(tag)
        super.onDestroy()
    }

    /**
     * True when this page's index equals the host's current page index.
     */
    override fun isFront(): Boolean {
        arguments?.apply {
            if (getInt(KEY_INDEX) == mClazzFilter.pageIndex) {
                return true
            }
        }
        // Also reached when arguments is null, so a page built without newInstance is never in
        // front.
        return false
    }
}
