/*
 * Hosts a pull-to-refresh list of moments for one clazzId and hands paging to MomentListPresenter.
 * initData injects the route extra, closes the screen when it is blank, then builds the Dagger
 * component and attaches the presenter. The presenter sends full pages to displayMoments and
 * follow-up pages to appendMoments. Scrolling near the end asks for more, and an
 * OnNotifyworkChangeEvent sets a flag that reloads the list on the next onResume.
 */
package com.qualaren.ycl.moment

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.teltalor.base.IApplicationComponent
import com.teltalor.base.bean.PublishParam
import com.teltalor.reventon.ui.BaseActivity
import com.teltalor.reventon.ui.view.recycler.VLinearSpacingItemDecoration
import com.teltalor.reventon.util.ResUtils
import com.qualaren.ycl.clazz_api.bean.MomentBean
import com.qualaren.ycl.floo.Floo
import com.qualaren.ycl.moment.event.OnNotifyworkChangeEvent
import com.qualaren.ycl.moment.view.MomentViewAdapter
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import javax.inject.Inject
import kotlinx.android.synthetic.main.moment_activity_list.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/moment/list")
class MomentListActivity : BaseActivity(), MomentListContract.View {

    companion object {
        /**
         * How many items from the end of the adapter data scrolling may reach before loadMore is
         * called. With 20 items, a last visible position of 15 or more triggers it.
         */
        const val LOAD_THRESHOLD = 5
    }

    @Inject
    lateinit var mPresenter: MomentListPresenter

    // Filled from the "clazzId" intent extra by the ARouter syringe
    @JvmField
    var mClazzId: String = ""

   /**
    * Set by the EventBus handler and checked in onResume, so a change made on another screen
    * refreshes this list only once the user comes back to it.
    */
   private var mRefresh = false

    override fun getLayoutResource(): Int {
        return R.layout.moment_activity_list
    }

    private val mAdapter = MomentViewAdapter()

    override fun initViews(savedInstanceState: Bundle?) {

        view_title.txtLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.base_arrow_left_gray_54, 0, 0, 0)
        view_title.txtLeft.setOnClickListener {
            sendBackKeyEvent()
        }
        view_title.txtTitle.setText(R.string.moment_title)

        img_publish.setOnClickListener{
            val param: PublishParam =  PublishParam(0)
            param.clzId = mClazzId
            Floo.toMomentPublish(this@MomentListActivity,param)
        }
        txt_publish_content.setOnClickListener{
            val param: PublishParam =  PublishParam(0)
            param.clzId = mClazzId
            Floo.toMomentPublish(this@MomentListActivity,param)
        }

        recycler.adapter = mAdapter
        recycler.layoutManager = LinearLayoutManager(this)


        // Applies the same 12dp dimension to all three spacing values of the vertical decoration.
        recycler.addItemDecoration( VLinearSpacingItemDecoration(ResUtils.getDimen(R.dimen.reventon_12dp), ResUtils.getDimen(R.dimen.reventon_12dp)
                , ResUtils.getDimen(R.dimen.reventon_12dp)))

        // onScrolled fires on every scroll step, so loadMore can be called many times in a row.
        // Only the presenter's own checks stop duplicate requests. With fewer than LOAD_THRESHOLD
        // items, any scroll triggers it.
        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Request the next page once the list is within LOAD_THRESHOLD items of its end
                if ((recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() >= mAdapter.data.size - LOAD_THRESHOLD) {
                    mPresenter.loadMore()
                }
            }
        })
        // Opens the detail screen with the clicked moment's clzDefId and id.
        mAdapter.setOnItemClickListener { position ->
            Floo.toNotifyDetail(this@MomentListActivity, mAdapter.getItemAt(position).clzDefId, mAdapter.getItemAt(position).id)

        }

        // A pull gesture reloads from the first page. displayMoments ends the refresh animation.
        group_ptr.setPtrHandler(object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                mPresenter.refreshData()
            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Must run first because it fills mClazzId. Without it the blank check below would always
        // close the screen.
        ARouter.getInstance().inject(this)
        if (mClazzId.isNullOrBlank()) {
            finish()
            return
        }
        EventBus.getDefault().register(this)
        // The presenter exists only after this inject call, which is why attach comes last.
        DaggerMomentListActivityComponent.builder()
                .applicationComponent((applicationContext as IApplicationComponent).applicationComponent)
                .momentListModule(MomentListModule(this, this, mClazzId))
                .build()
                .inject(this)

        mPresenter.attach()
    }

    /**
     * Ends any running pull-to-refresh. An empty list only swaps in the empty view and leaves the
     * adapter's earlier data in place.
     */
    override fun displayMoments(moments: List<MomentBean>) {
        group_ptr.refreshComplete()
        if(moments.isNotEmpty()){
            frame_content.visibility = View.VISIBLE
            linear_empty.visibility = View.GONE

            mAdapter.setData(moments)
            mAdapter.notifyDataSetChanged()
        }else{
            frame_content.visibility = View.GONE
            linear_empty.visibility = View.VISIBLE
        }
    }

    /**
     * Notifies only the inserted range. For example, 20 existing items plus 20 new ones inserts
     * positions 20 to 39.
     */
    override fun appendMoments(moments: List<MomentBean>) {
        val prevSize = mAdapter.data.size

        mAdapter.addData(moments)
        mAdapter.notifyItemRangeInserted(prevSize, moments.size)
    }

    /**
     * Runs on the main thread, so the flag is written on the same thread onResume reads it from.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotifyworkChange(event: OnNotifyworkChangeEvent) {
        mRefresh = true
    }

    override fun onResume() {
        super.onResume()
        // Clears the flag before reloading, so one event causes one refresh.
        if (mRefresh) {
            mRefresh = false
            mPresenter.refreshData()
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
