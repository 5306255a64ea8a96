/*
 * Shows a profile screen: a header with the current student's avatar, name and lesson counts, a
 * row of shortcut links, and a paged, pull-to-refresh list of growth records. MyFragment is the
 * View for MyPresenter. The presenter is injected and attached in initData, then pushes data back
 * through displayStuInfo, displayGrowthRecord and appendGrowthRecord. Scrolling near the list end
 * asks the presenter for more records, and pulling down asks for a fresh fetch. EventBus events
 * for student switches or profile updates trigger reloads, and onDestroyView unregisters, clears
 * the list and detaches the presenter.
 */
package com.qualaren.ycl.parent

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.teltalor.base.IApplicationComponent
import com.teltalor.base.event.ProfileUpdatedEvent
import com.teltalor.base.ext.removeExtraZero
import com.teltalor.reventon.Engine
import com.teltalor.reventon.ui.BaseFragment
import com.teltalor.reventon.util.ResUtils
import com.qualaren.ycl.floo.Floo
import com.qualaren.ycl.growth.bean.GrowthRecordBean
import com.qualaren.ycl.growth.views.GrowthRecordAdapter
import com.qualaren.ycl.parent.bean.StuBean
import com.qualaren.ycl.parent.event.StuSwitchEvent

import `in`.srain.cube.views.ptr.PtrClassicFrameLayout
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyFragment : BaseFragment(), MyContract.View {

    companion object {
        /**
         * How many items before the end of the list the scroll listener starts requesting the next
         * page.
         */
        const val LOAD_THRESHOLD = 10
    }

    /**
     * Assigned only by the Dagger injection in initData; any use before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mPresenter: MyPresenter

    lateinit var mEmptyView: TextView

    /**
     * One adapter for the fragment's lifetime: displayGrowthRecord replaces its data,
     * appendGrowthRecord extends it and onDestroyView empties it.
     */
    private var mGrowthRecordAdapter: GrowthRecordAdapter = GrowthRecordAdapter()

    override fun getLayoutResource(): Int = R.layout.parent_frag_my

    override fun initViews(view: View) {
        super.initViews(view)
        // Paired with the unregister in onDestroyView, so the subscriber methods below receive
        // events only while this view exists.
        EventBus.getDefault().register(this)
        mEmptyView = view.findViewById(R.id.txt_empty)

        mEmptyView.text = getString(R.string.parent_growth_record_empty)

        requireView().findViewById<RecyclerView>(R.id.recycler).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.recycler).adapter = mGrowthRecordAdapter
        requireView().findViewById<RecyclerView>(R.id.recycler).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Example: with 30 items, once position 20 is fully visible the check 20 >= 30 -
                // 10 holds and loadMore is called.
                val layoutManager = requireView().findViewById<RecyclerView>(R.id.recycler)
                        .layoutManager as LinearLayoutManager
                // 倒数十个 加载更多
                if (layoutManager.findLastCompletelyVisibleItemPosition() >= mGrowthRecordAdapter.itemCount - LOAD_THRESHOLD) {
                    mPresenter.loadMore()
                }
            }
        })
        // A pull-down reloads the records, and displayGrowthRecord ends the refresh animation when
        // the result arrives.
        requireView().findViewById<PtrClassicFrameLayout>(R.id.ptr_frame).setPtrHandler(object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                mPresenter.fetchGrowthRecord()
            }
        })
        //-------------------------------个人信息区域----------------------------------//
        //适配顶部 statusbar,确保文字和图标在statusbar之下
        val layoutParams = requireView().findViewById<TextView>(R.id.txt_setting).layoutParams
        // The margin can only be changed when the parent supplies MarginLayoutParams; otherwise
        // the setting text keeps its layout position.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            // Top margin is the 16dp dimension plus the status bar height, truncated to Int; e.g.
            // 48px plus 72px gives 120px.
            layoutParams.topMargin = (resources.getDimension(R.dimen.reventon_16dp)
                    + ResUtils.getStatusBarHeight(requireActivity())).toInt()
        }
        requireView().findViewById<TextView>(R.id.txt_setting).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Floo.toSetting(requireContext())
            }
        })
        requireView().findViewById<RelativeLayout>(R.id.relative_lesson_more).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Does nothing until displayStuInfo has stored a student.
                mStuBean?.let {
                    Floo.toStuInfo(context, it)
                }
            }
        })
        requireView().findViewById<TextView>(R.id.txt_homework).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Floo.toMyHomeworkList(context)
            }
        })
        requireView().findViewById<TextView>(R.id.txt_clazz).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Floo.toMyClazz(context)
            }
        })
        requireView().findViewById<TextView>(R.id.txt_leave).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Floo.toStuVacations(context)
            }
        })
        requireView().findViewById<TextView>(R.id.txt_consumed).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Floo.toLessonConsumed(context)
            }
        })
        requireView().findViewById<TextView>(R.id.txt_my_lesson_hour).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // 我的课时
                Floo.toMyLessonHour(context)
            }
        })
        requireView().findViewById<TextView>(R.id.txt_my_order).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Debug builds open the test order list page, other builds the production one.
                if (Engine.getInstance().isDebug) {
                    //测试环境
                    Floo.toWeb(context, "https://h5-test.edu-app.example/#/school/orderlist")
                } else {
                    //正式环境，线上域名
                    Floo.toWeb(context, "https://h5.edu-app.example/#/school/orderlist")
                }

            }
        })
    }

    override fun initData() {
        super.initData()

        // Requires the hosting Application to implement IApplicationComponent, otherwise the cast
        // throws; the built component then fills mPresenter.
        DaggerMyFragmentComponent.builder()
                .applicationComponent((requireActivity().application as IApplicationComponent).getApplicationComponent())
                .myModule(MyModule(this, this))
                .build()
                .inject(this)

        // Attach comes only after injection; onDestroyView calls the matching detach.
        mPresenter.attach()
    }

    /**
     * Student shown in the header; null until displayStuInfo runs, read by the lesson-details
     * click handler.
     */
    private var mStuBean: StuBean? = null

    override fun displayStuInfo(stuBean: StuBean) {
        // The default avatar is shown while the image loads and if it fails, and the result is
        // cropped to a circle.
        val defaultAvatar = stuBean.defaultAvatar
        Glide.with(this).load(stuBean.avatar)
                .apply(RequestOptions().placeholder(defaultAvatar).error(defaultAvatar).circleCrop())
                .into(requireView().findViewById<ImageView>(R.id.img_avatar))
        requireView().findViewById<TextView>(R.id.txt_name).text = stuBean.name
        // Remaining lessons are total minus finished; e.g. total 20 and finished 8 show 8 and 12,
        // each passed through removeExtraZero.
        requireView().findViewById<TextView>(R.id.txt_available_lessons).text = "已上课时:" + stuBean.finishedLessons.removeExtraZero() +
                " 剩余课时:" + (stuBean.totalLessons - stuBean.finishedLessons).removeExtraZero()
        // Gift lessons are mentioned only when giveLessons is positive; zero shows just the total.
        requireView().findViewById<TextView>(R.id.txt_free_lessons).text = if (stuBean.giveLessons > 0) {
            "课时总计: " + stuBean.totalLessons.removeExtraZero() +
                    " 含赠送课时:" + stuBean.giveLessons.removeExtraZero()
        } else {
            "课时总计: " + stuBean.totalLessons.removeExtraZero()
        }
        // Stored after the views are filled, so the details click opens the student now on screen.
        mStuBean = stuBean
    }

    override fun displayGrowthRecord(data: List<GrowthRecordBean>) {
        // The refresh state ends before the result is checked, so an empty list also stops the
        // spinner.
        requireView().findViewById<PtrClassicFrameLayout>(R.id.ptr_frame).refreshComplete()
        // An empty result swaps the recycler for the empty message.
        if (data.isEmpty()) {
            mEmptyView.visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.recycler).visibility = View.GONE
        } else {
            mEmptyView.visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.recycler).visibility = View.VISIBLE
            mGrowthRecordAdapter.setData(data)
            // Full redraw, because setData replaced the whole list.
            mGrowthRecordAdapter.notifyDataSetChanged()
        }

    }

    override fun appendGrowthRecord(data: List<GrowthRecordBean>) {
        // The insert starts at the size before adding; e.g. 20 existing and 10 new items notify
        // positions 20 to 29.
        val start: Int = mGrowthRecordAdapter.getData().size
        mGrowthRecordAdapter.addData(data)
        mGrowthRecordAdapter.notifyItemRangeInserted(start, data.size)
    }

    //------------------------------- Event region -------------------------------//

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscribeStuSwitchEvent(stuSwitchEvent: StuSwitchEvent) {
        // Switching student reloads the data through the presenter, delivered on the main thread.
        mPresenter.refreshData()
    }

    /**
     * With no threadMode given, EventBus delivers this on the posting thread; a failed update
     * triggers nothing.
     */
    @Subscribe
    fun onProfileUpdatedEvent(event: ProfileUpdatedEvent) {
        if (event.isSuccess) {
            mPresenter.fetchStuInfo()
        }
    }

    //------------------------------- life cycle -------------------------------//

    override fun onDestroyView() {
        super.onDestroyView()

        // Unregistering before detach stops events from reaching mPresenter once it is detached.
        EventBus.getDefault().unregister(this)
        // The adapter outlives the view, so its list is emptied here.
        mGrowthRecordAdapter.getData().clear()
        mPresenter.detach()
    }
}
