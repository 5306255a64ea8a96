/*
 * Base for both my-etv pages: a two-column grid inside a pull-to-refresh frame, with an empty-text
 * view shown in its place when a refresh returns nothing. Pulling down, scrolling near the end,
 * tapping like and tapping an item each go to the subclass's presenter, and results come back
 * through setMyEtvBean and addMyEtvBean. The fragment registers with EventBus at the end of
 * initViews and unregisters in onDestroy. Each like switch event is forwarded on the main thread
 * to the subclass.
 */
package com.qualaren.ycl.etv

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teltalor.reventon.mvp.BaseMvpFragment
import com.teltalor.reventon.ui.view.recycler.GridSpacingItemDecoration
import com.teltalor.reventon.util.ResUtils
import com.qualaren.ycl.etv.views.EtvAdapter
import com.qualaren.ycl.etv_api.bean.EtvBean
import com.qualaren.ycl.etv_api.event.EtvLikeSwitchEvent
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class MyEtvPageFragment : BaseMvpFragment(), MyEtvPageContract.View {

    private lateinit var mTxtEmpty: TextView
    private lateinit var mRecycler: RecyclerView
    private lateinit var mPtrContent: PtrFrameLayout

    /**
     * Created along with the fragment and exposed to subclasses, which change its data directly.
     */
    val mEtvAdapter: EtvAdapter = EtvAdapter()

    abstract fun getPresenter(): MyEtvPageContract.Presenter

    abstract fun getPageName(): String

    override fun getLayoutResource(): Int = R.layout.base_fragment_common_list

    override fun initViews(view: View) {
        super.initViews(view)
        mTxtEmpty = view.findViewById(R.id.txt_empty)
        mTxtEmpty.text = ResUtils.getString(R.string.base_empty_content)
        mRecycler = view.findViewById(R.id.recycler)
        mPtrContent = view.findViewById(R.id.ptr_content)
        // A pull-down asks for a full reload, and the refreshComplete call in both view callbacks
        // ends the spinner.
        mPtrContent.setPtrHandler(object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                getPresenter().refreshData()
            }
        })
        mRecycler.setBackgroundResource(R.color.reventon_f7fafa)
        mRecycler.layoutManager = GridLayoutManager(context, 2)
        mRecycler.adapter = mEtvAdapter
        mRecycler.addItemDecoration(GridSpacingItemDecoration(2,
                ResUtils.getDimen(R.dimen.reventon_10dp), true))
        mRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Load the next page once the last visible item is within 10 of the end
                val layoutManager = recyclerView.layoutManager as GridLayoutManager?
                val lastCompletelyVisibleItemPositions =
                        layoutManager!!.findLastCompletelyVisibleItemPosition()
                // Example: with 30 items the threshold is 20, so the last completely visible
                // position 20 triggers a load. The check runs on every scroll callback, so
                // loadMoreData can be called again and again while the list stays past the
                // threshold.
                if (lastCompletelyVisibleItemPositions >= mEtvAdapter.data.size - 10) {
                    getPresenter().loadMoreData()

                }
            }
        })
        mEtvAdapter.setOnLikeClickListener(object : EtvAdapter.OnLikeClickListener {
            override fun onLikeClick(t: EtvBean, pos: Int) {
                getPresenter().switchLike(t, pos)
            }
        })
        // The clicked position indexes the adapter's current data.
        mEtvAdapter.setOnItemClickListener { pos ->
            getPresenter().openEtvBean(mEtvAdapter.data[pos], requireContext())
        }
        EventBus.getDefault().register(this)
    }

    override fun addMyEtvBean(etvBean: List<EtvBean>) {
        // The old size is the first inserted index, so 20 existing items plus 10 new ones notify
        // insertions at positions 20 to 29.
        val size = mEtvAdapter.data.size
        mEtvAdapter.addData(etvBean)
        mEtvAdapter.notifyItemRangeInserted(size, etvBean.size)
        mPtrContent.refreshComplete()
    }

    override fun setMyEtvBean(etvBean: List<EtvBean>) {
        // An empty result hides the whole frame and leaves the adapter's data unchanged.
        if (etvBean.isEmpty()) {
            mTxtEmpty.visibility = View.VISIBLE
            mPtrContent.visibility = View.GONE
        } else {
            mTxtEmpty.visibility = View.GONE
            mPtrContent.visibility = View.VISIBLE
            mEtvAdapter.setData(etvBean)
            mEtvAdapter.notifyDataSetChanged()
        }
        mPtrContent.refreshComplete()
    }

    /**
     * The MAIN thread mode makes the subclass's adapter changes run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchLikeEvent(switchEvent: EtvLikeSwitchEvent) {
        onReceiveEtvLikeEvent(switchEvent)
    }

    abstract fun onReceiveEtvLikeEvent(switchEvent: EtvLikeSwitchEvent)

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

}
