/*
 * Shows one page of clues in a RecyclerView with pull-to-refresh and paging on scroll, and hands
 * all loading to a ClueListPagePresenter that Dagger injects in initData. If the host activity
 * implements IClueSearch, the page runs a search on the host's input field. Otherwise it attaches
 * the presenter, and if the host implements IClueEdit it shares the host's checked-clue
 * collection. In that case it also subscribes to the host's subjects for edit mode, check changes
 * and refresh requests, each kept until DESTROY_VIEW. Presenter results return through the View
 * methods, which replace or append adapter data and show or hide the empty view.
 */
package com.qualaren.ycl.clue

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teltalor.base.IApplicationComponent
import com.teltalor.reventon.mvp.BaseMvpFragment
import com.teltalor.reventon.ui.view.recycler.HLinearSpacingItemDecoration
import com.teltalor.reventon.util.ResUtils
import com.trello.rxlifecycle2.android.FragmentEvent
import com.qualaren.ycl.clue.bean.ClueBean
import com.qualaren.ycl.clue.view.ClueAdapter
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import javax.inject.Inject

class ClueListPageFragment : BaseMvpFragment(), ClueListPageContract.View {
    private val mClueAdapter = ClueAdapter()

    private lateinit var mRecycler: RecyclerView
    private lateinit var mPtrContent: PtrFrameLayout
    private lateinit var mEmptyView: TextView

    @Inject
    lateinit var mPresenter: ClueListPagePresenter

    companion object {
        private const val KEY_TYPE = "type"
        /**
         * Paging starts once the last visible row is within this many rows of the end. With 20
         * items loaded, reaching position 15 (20 - 5) calls loadMoreData.
         */
        private const val LOAD_THRESHOLD = 5

        fun newInstance(type: String? = null): ClueListPageFragment {
            val fragment = ClueListPageFragment()
            val bundle = Bundle()
            // Only a non-empty type goes into the bundle. If none is stored, initData reads it
            // back as an empty string.
            if (type.isNullOrEmpty().not()) {
                bundle.putString(KEY_TYPE, type)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutResource() = R.layout.base_fragment_common_list

    override fun initViews(view: View) {
        super.initViews(view)
        mRecycler = view.findViewById(R.id.recycler)
        mPtrContent = view.findViewById(R.id.ptr_content)
        mEmptyView = view.findViewById(R.id.txt_empty)
        mRecycler.layoutManager = LinearLayoutManager(requireContext())
        mRecycler.adapter = mClueAdapter
        mClueAdapter.setOnItemClickListener {
            // The clicked position is turned into its ClueBean, and the host activity is passed as
            // the context for navigation.
            mPresenter.gotoDetail(requireActivity(), mClueAdapter.getItemAt(it)!!)
        }
        mRecycler.addItemDecoration(HLinearSpacingItemDecoration(
                ResUtils.getDimen(R.dimen.reventon_16dp), 0,
                ResUtils.getDimen(R.dimen.reventon_16dp), 0))

        mRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                // This runs on every scroll callback inside the threshold, so loadMoreData can be
                // called many times while the user scrolls near the end.
                if (lastVisibleItemPosition >= recyclerView.adapter!!.itemCount - LOAD_THRESHOLD) {
                    // 加载数据
                    mPresenter.loadMoreData()
                }
            }
        })

        // Pull-to-refresh asks the presenter to reload. The spinner stops later, when
        // refreshComplete runs in setClueBeen or setSearchBean.
        val handler = object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                mPresenter.refreshData()
            }
        }
        mPtrContent.setPtrHandler(handler)
    }

    override fun initData() {
        super.initData()
        // mPresenter is assigned only by this injection, so every presenter call depends on
        // initData having run. The listeners set in initViews reach it only when they fire.
        val builder = DaggerClueListPageFragmentComponent.
                builder()
                .applicationComponent((requireActivity().application as IApplicationComponent).applicationComponent)
        // A fragment created without a type gives the module an empty string.
        builder.clueListPagePresenterModule(ClueListPagePresenterModule(this, this, arguments?.getString(
                KEY_TYPE) ?: "")).build()
                .inject(this)
        // A search host skips attach(), so search() is the only way this page gets data, and none
        // of the edit-mode wiring below applies.
        if (requireActivity() is IClueSearch) {
            mPresenter.search((requireActivity() as IClueSearch).provideSearchInput())
        } else {
            mPresenter.attach()
            if (requireActivity() is IClueEdit) {
                val iClueEdit = requireActivity() as IClueEdit
                // The adapter reads the host's own checked-clue collection, so entries added by
                // selectAll show up in the adapter as well.
                mClueAdapter.setCheckedClues(iClueEdit.provideCheckedClues())
                mClueAdapter.setCheckChangeSubject(iClueEdit.provideSingleClueCheckSubject())
                iClueEdit.provideModeSubject()
                        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                        .subscribe {
                            mClueAdapter.setEditMode(it)
                        }
                iClueEdit.provideCheckModeSubject()
                        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                        .subscribe {
                            mClueAdapter.notifyDataSetChanged()
                        }
                // Only the row whose id matches the emitted id is redrawn. An id not loaded on
                // this page is ignored.
                iClueEdit.provideSingleClueCheckSubject()
                        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                        .subscribe { clueId ->
                            mClueAdapter.data.firstOrNull {
                                it.id == clueId
                            }?.let { itemToNotify ->
                                val index = mClueAdapter.data.indexOf(itemToNotify)
                                mClueAdapter.notifyItemChanged(index)
                            }
                        }
                // Only a true value triggers a reload.
                iClueEdit.provideRefreshSubject()
                        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                        .subscribe {
                            if (it)
                                mPresenter.refreshData()
                        }
            }
        }
    }

    /**
     * Puts every loaded clue into the host's checked collection, keyed by id, so a clue already
     * checked is just overwritten. It does not notify the adapter, and it does nothing unless the
     * host implements IClueEdit.
     */
    fun selectAll() {
        if (requireActivity() is IClueEdit) {
            val iClueEdit = requireActivity() as IClueEdit
            mClueAdapter.data.forEach {
                iClueEdit.provideCheckedClues().put(it.id, it)
            }
        }
    }

    /**
     * Appends a loaded page and redraws the whole list. The empty view is left as it was.
     */
    override fun addClueBeen(clueBeen: List<ClueBean>) {
        mClueAdapter.addData(clueBeen)
        mClueAdapter.notifyDataSetChanged()
    }

    /**
     * Ends the refresh and replaces the data. An empty list clears the adapter and shows the empty
     * view, while the recycler stays visible.
     */
    override fun setClueBeen(clueBeen: List<ClueBean>) {
        mPtrContent.refreshComplete()
        if (clueBeen.isNotEmpty()) {
            mClueAdapter.setData(clueBeen)
            mClueAdapter.notifyDataSetChanged()
            mEmptyView.visibility = View.GONE
        } else {
            mClueAdapter.setData(emptyList())
            mClueAdapter.notifyDataSetChanged()
            mEmptyView.visibility = View.VISIBLE
        }
    }

    /**
     * Unlike setClueBeen, an empty result hides the recycler but keeps the previous adapter data.
     * keyWord is not used here.
     */
    override fun setSearchBean(clueBeen: List<ClueBean>, keyWord: String?) {
        mPtrContent.refreshComplete()
        if (clueBeen.isNotEmpty()) {
            mEmptyView.visibility = View.GONE
            mRecycler.visibility = View.VISIBLE
            mClueAdapter.setData(clueBeen)
            mClueAdapter.notifyDataSetChanged()
        } else {
            mRecycler.visibility = View.GONE
            mEmptyView.visibility = View.VISIBLE
        }
    }

    /**
     * A linear scan over the loaded clues, comparing ids.
     */
    override fun containsClue(clueId: Long): Boolean {
        mClueAdapter.data.forEach {
            if (it.id == clueId) {
                return true
            }
        }
        return false
    }

    /**
     * The presenter is detached when the view goes away, at the same point where the subscriptions
     * bound to DESTROY_VIEW end.
     */
    override fun onDestroyView() {
        mPresenter.detach()
        super.onDestroyView()
    }

    /**
     * The fragment keeps no filter state of its own. The values go straight to the presenter.
     */
    override fun injectFilterParam(filterParam: Map<String, String>) {
        mPresenter.updateFilterParam(filterParam)
    }
}
