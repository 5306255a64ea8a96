/*
 * Shows the homework entries delivered by MyHomeworkPresenter as a vertical list with
 * pull-to-refresh and scroll-triggered paging. initData creates the presenter, and its attach
 * starts the first refresh. The presenter calls back showContent with a first page, which replaces
 * the adapter data and ends the refresh header, or append with a later page, which adds rows at
 * the end. Pulling down calls refresh and scrolling near the end calls loadMore. The adapter's
 * data list is the one copy of the rows, and the click handler, scroll threshold and append all
 * index into it.
 */
package com.qualaren.ycl.parent

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teltalor.base.view.TextTitleView
import com.teltalor.reventon.mvp.BaseMvpActivity
import com.teltalor.reventon.ui.view.recycler.BaseRecyclerAdapter
import com.teltalor.reventon.ui.view.recycler.BaseViewHolder
import com.teltalor.reventon.ui.view.recycler.VLinearSpacingItemDecoration
import com.teltalor.reventon.util.CommonUtils
import com.teltalor.reventon.util.ResUtils
import com.teltalor.reventon.util.TimeUtils
import com.qualaren.ycl.floo.Floo
import com.qualaren.ycl.parent.http.resp.MyHomeworkResp
import `in`.srain.cube.views.ptr.PtrClassicFrameLayout
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout

/**
 * Registered with ARouter under this path, so other screens open it by route string.
 */
@Route(path = "/parent/myHomework")
class MyHomeworkListActivity : BaseMvpActivity() {

    /**
     * One adapter instance is reused across refreshes and pages.
     */
    private val mAdapter = MyHomeworkAdapter()

    /**
     * Assigned in initData. The scroll and pull-to-refresh listeners set up in initViews call into
     * it, so it must be set before either of them fires.
     */
    lateinit var mPresenter: MyHomeworkPresenter

    override fun getLayoutResource() = R.layout.parent_activity_my_homework

    override fun initViews(savedInstanceState: Bundle?) {
        findViewById<TextTitleView>(R.id.view_title).txtLeft.apply {
            // Puts a back arrow at the start of the left title text. Tapping it sends a back key
            // event.
            setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.base_arrow_left_gray_54, 0, 0, 0)
            setOnClickListener { sendBackKeyEvent() }
        }
        findViewById<TextTitleView>(R.id.view_title).txtTitle.text = getString(R.string.parent_my_homework)

        // The empty text stays hidden until showContent receives an empty first page.
        findViewById<TextView>(R.id.txt_empty).apply { text = getString(R.string.parent_my_homework_empty) }
        findViewById<RecyclerView>(R.id.recycler).apply {
            layoutManager = LinearLayoutManager(this@MyHomeworkListActivity, RecyclerView.VERTICAL, false)
            adapter = mAdapter
            addItemDecoration(VLinearSpacingItemDecoration(
                    ResUtils.getDimen(R.dimen.reventon_16dp),
                    ResUtils.getDimen(R.dimen.reventon_16dp),
                    ResUtils.getDimen(R.dimen.reventon_16dp)))
            // This runs on scroll state changes, not on every scrolled pixel. loadMore is
            // requested once the last visible position is within 10 of the end: with 20 rows, any
            // lastPos of 10 or more fires it. The presenter then decides whether a request is
            // actually sent.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    val layoutManager = findViewById<RecyclerView>(R.id.recycler).layoutManager as LinearLayoutManager
                    val lastPos = layoutManager.findLastVisibleItemPosition()
                    if (lastPos >= mAdapter.data.size - 10) {
                        mPresenter.loadMore()
                    }
                }
            })
        }

        // Opens the lesson homework screen with the tapped row's clsInsId as a string.
        mAdapter.setOnItemClickListener { position ->
            Floo.toLessonHomework(this, mAdapter.data[position].clsInsId.toString())
        }

        findViewById<PtrClassicFrameLayout>(R.id.ptr_content).setPtrHandler(object : PtrDefaultHandler() {
            // Refresh is refused whenever the first fully visible row is past index 0, so pulling
            // down mid-list scrolls instead of refreshing. At index 0, or at -1 when no row is
            // fully visible, the default handler's check applies.
            override fun checkCanDoRefresh(frame: PtrFrameLayout, content: View, header: View): Boolean {
                val first = (findViewById<RecyclerView>(R.id.recycler).layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                return if (first > 0) false else super.checkCanDoRefresh(frame, content, header)
            }

            override fun onRefreshBegin(frame: PtrFrameLayout) {
                mPresenter.refresh()
            }
        })
    }

    /**
     * Creating the presenter and attaching it sends the first page request through refresh.
     */
    override fun initData(savedInstanceState: Bundle?) {
        mPresenter = MyHomeworkPresenter(this, this)
        mPresenter.attach()
    }

    /**
     * Receives the first page from refresh. An empty page swaps the list for the empty text and
     * leaves the adapter untouched. Otherwise the adapter data is replaced and fully redrawn.
     * refreshComplete runs in both branches, so the pull header always collapses.
     */
    fun showContent(t: List<MyHomeworkResp>) {
        if (t.isEmpty()) {
            findViewById<TextView>(R.id.txt_empty).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.recycler).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.txt_empty).visibility = View.GONE
            findViewById<RecyclerView>(R.id.recycler).visibility = View.VISIBLE
            mAdapter.setData(t)
            mAdapter.notifyDataSetChanged()
        }
        findViewById<PtrClassicFrameLayout>(R.id.ptr_content).refreshComplete()
    }

    fun append(t: List<MyHomeworkResp>) {
        // start is read before addData so the insert range points at the new rows. For example, 20
        // existing rows plus 20 new ones notifies positions 20 through 39.
        val start = mAdapter.data.size
        mAdapter.addData(t)
        mAdapter.notifyItemRangeInserted(start, t.size)
    }

    private class MyHomeworkAdapter : BaseRecyclerAdapter<MyHomeworkResp, MyHomeworkViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHomeworkViewHolder {
            return MyHomeworkViewHolder(ResUtils.inflate(parent, R.layout.parent_item_my_homework, false))
        }
    }

    private class MyHomeworkViewHolder(view: View) : BaseViewHolder<MyHomeworkResp>(view) {

        private val txtName: TextView = view.findViewById(R.id.txt_name)
        private val txtStatus: TextView = view.findViewById(R.id.txt_status)
        private val txtTeacherTime: TextView = view.findViewById(R.id.txt_teacher_time)

        override fun onBindViewHolder(t: MyHomeworkResp, position: Int) {
            txtName.text = t.clsDefName
            // A null or blank finishedAt gets the unfinished label and style; any other value
            // counts as finished.
            if (t.finishedAt.isNullOrBlank()) {
                txtStatus.text = ResUtils.getString(R.string.parent_my_homework_unfinished)
                CommonUtils.setTextAppearance(txtStatus, R.style.reventon_font_12sp_f5bd4e)
                txtStatus.setBackgroundResource(R.drawable.reventon_round_fff3db_11dp_solid)
            } else {
                txtStatus.text = ResUtils.getString(R.string.parent_my_homework_finished)
                CommonUtils.setTextAppearance(txtStatus, R.style.reventon_font_12sp_00aecb)
                txtStatus.setBackgroundResource(R.drawable.reventon_round_defaff_11dp_solid)
            }
            // gmtCreated is reformatted to drop the seconds. When a creator is present, it is
            // placed before the time with two spaces between them.
            txtTeacherTime.text = if (t.creator.isNullOrBlank()) {
                TimeUtils.changeDateStyle(t.gmtCreated, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm")
            } else {
                "${t.creator}  ${TimeUtils.changeDateStyle(t.gmtCreated, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm")}"
            }
        }
    }

}
