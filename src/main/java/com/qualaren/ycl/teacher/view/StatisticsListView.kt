/*
 * Shows a paged list of monthly statistics fetched from TeacherApi for a type, organisation flag
 * and month. setData must run first: it records the query, builds a fresh StatisticsAdapter with
 * click navigation, and loads page 1, which fills the list or shows the empty text. A scroll
 * listener then calls loadMore near the end, appending each next page until the total page count
 * from the first response is reached. Requests run on the io scheduler and deliver on the main
 * thread, and their subscriptions are disposed when the view leaves the window.
 */
package com.qualaren.ycl.teacher.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teltalor.base.BaseApplication
import com.teltalor.base.http.ZAApiSubscriber
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.reventon.util.RxUtils
import com.qualaren.ycl.floo.Floo
import com.qualaren.ycl.teacher.R
import com.qualaren.ycl.teacher.bean.StatisticsListType
import com.qualaren.ycl.teacher.http.TeacherApi
import com.qualaren.ycl.teacher.http.resp.MonthStatisticsResp
import com.qualaren.ycl.teacher.http.resp.StatisticsItemResp
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class StatisticsListView @JvmOverloads constructor(
        context: Context,
        attributes: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attributes, defStyleAttr) {

    private var mLoadDisposable: Disposable? = null
    private var mLoadMoreDisposable: Disposable? = null
    private var mApi: TeacherApi =
            TeacherApi(BaseApplication.getInstance().applicationComponent.retrofit)
    private var mType = ""
    private var mIsOrg = false
    private var mMonth = ""
    private val mRecyclerView: RecyclerView
    private val mTxtEmpty: TextView
    private lateinit var mAdapter: StatisticsAdapter
    private var mCurrentPage = 1
    /**
     * -1 means the first page has not answered yet, which keeps loadMore idle.
     */
    private var mTotalPage: Int = -1

    companion object {
        /**
         * Number of items from the end at which another page is requested.
         */
        private const val LOAD_THRESHOLD = 5
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.teacher_view_statistics, this, true)
        mRecyclerView = findViewById(R.id.recycle_view)
        mTxtEmpty = findViewById(R.id.txt_empty)
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                val totalItemCount = recyclerView.adapter!!.itemCount
                // With 20 items loaded, the request fires once position 15 or later is visible;
                // repeated scroll events are filtered by the checks in loadMore.
                if (lastVisibleItem >= totalItemCount - LOAD_THRESHOLD) {
                    loadMore()
                }
            }
        })
    }

    /**
     * Each call replaces the adapter, resets mCurrentPage and mTotalPage, and reloads.
     */
    fun setData(type: String, isOrg: Boolean, month: String) {
        this.mType = type
        this.mIsOrg = isOrg
        this.mMonth = month
        mCurrentPage = 1
        mTotalPage = -1
        mAdapter = StatisticsAdapter(type)
        // Clue rows open clue detail by clueId, invited and signed student rows open student
        // detail by studentId; other types ignore clicks.
        mAdapter.setOnItemClickListener { i ->
            when (type) {
                StatisticsListType.TYPE_MARKET_CLUES -> Floo.toClueDetail(context,
                        mAdapter.data[i].clueId)
                StatisticsListType.TYPE_INVITE_STUDENTS, StatisticsListType.TYPE_SIGNED_STUDENTS -> Floo
                        .toStudentDetail(context, mAdapter.data[i].studentId.toString())
            }
        }
        mRecyclerView.adapter = mAdapter
        load()
    }

    private fun load() {
        pageObservable().subscribe(object : ZAApiSubscriber<MonthStatisticsResp>() {
            override fun onApiNext(t: MonthStatisticsResp) {
                mLoadDisposable = this
                // Stored so loadMore knows where the pages end.
                mTotalPage = t.totalPage
                showData(t.resultList)
            }
        })
    }

    private fun loadMore() {
        // Example: totalPage 3 after page 1 loads; scrolling fetches pages 2 and 3, then
        // mCurrentPage equals mTotalPage and further scrolls do nothing.
        if (mTotalPage < 0) return
        if (mCurrentPage == mTotalPage) return
        // Continues only when RxUtils.isDisposable reports true for the previous load-more
        // subscription.
        if (!RxUtils.isDisposable(mLoadMoreDisposable)) return
        // The page advances before the request so pageObservable asks for it; on error doOnError
        // steps back so the next scroll retries the same page.
        mCurrentPage++
        mLoadMoreDisposable = pageObservable().doOnError { mCurrentPage-- }
                .subscribeWith(object : ZAApiSubscriber<MonthStatisticsResp>() {
            override fun onApiNext(t: MonthStatisticsResp) {
                mLoadMoreDisposable = this
                appendData(t.resultList)
            }
        })
    }

    private fun pageObservable(): Observable<MonthStatisticsResp> {
        // Every call reads the current fields, so mCurrentPage must already hold the wanted page.
        return mApi.fetchMonthStatistics(mType, mIsOrg, mMonth, mCurrentPage)
                .map(ZflApiFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    private fun showData(data: List<StatisticsItemResp>) {
        if (data.isEmpty()) {
            mTxtEmpty.visibility = View.VISIBLE
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
        } else {
            mTxtEmpty.visibility = View.GONE
            mRecyclerView.adapter = mAdapter
            mAdapter.setData(data)
            mAdapter.notifyDataSetChanged()
        }
    }

    private fun appendData(data: List<StatisticsItemResp>) {
        val size = mAdapter.data.size
        val addCount = data.size
        mAdapter.addData(data)
        // Only the new range is announced, starting at the old size; e.g. 20 rows plus 20 new ones
        // inserts positions 20 to 39.
        mAdapter.notifyItemRangeInserted(size, addCount)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Disposing both subscriptions stops callbacks from touching this view after it is
        // detached.
        RxUtils.disposable(mLoadDisposable)
        RxUtils.disposable(mLoadMoreDisposable)
    }
}
