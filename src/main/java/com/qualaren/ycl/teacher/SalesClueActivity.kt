/*
 * Lets the user page through sales-clue statistics, one SalesClueView per date string supplied by
 * SalesCluePresenter. The presenter's start, called from initData, calls back showClueData, which
 * builds ClueAdapter and opens the last page. Swipes, handled in onPageSelected, and the
 * previous/next arrows both move the ViewPager. They refresh the date label through getDateTxt and
 * the arrow icons through setArrowStatus. The file-level mCurPos holds the current page and is
 * written by the activity, its page listener and ClueAdapter.setPrimaryItem alike.
 */
package com.qualaren.ycl.teacher

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.teltalor.base.view.TextTitleView
import com.teltalor.reventon.Engine
import com.teltalor.reventon.ui.BaseActivity
import com.teltalor.reventon.util.ActivityUtils
import com.qualaren.ycl.floo.Floo
import com.qualaren.ycl.teacher.bean.StatisticsListType
import com.qualaren.ycl.teacher.view.SalesClueView

// Shared between the activity and its adapter
private var mCurPos: Int = 0

/**
 * 销售线索首页
 */
class SalesClueActivity : BaseActivity(), SalesClueIView {

    /**
     * enter starts this screen with the given type stored under TYPE_KEY; initViews reads it back
     * into mType.
     */
    companion object {
        //Type是指"my" 、"staff"、"org"
        const val TYPE_KEY = "type"

        fun enter(context: Context, type: String) {
            val intent = Intent(context, SalesClueActivity::class.java)
            intent.putExtra(TYPE_KEY, type)
            ActivityUtils.startActivity(context, intent)
        }
    }

    /**
     * Page count; it is 0 until showClueData runs, so the next arrow does nothing before data
     * arrives.
     */
    private var mMaxSize = 0
    private lateinit var mType: String
    private lateinit var mPresenter: SalesCluePresenter
    private lateinit var mAdapter: ClueAdapter
    /**
     * Holds the pages the adapter currently has instantiated: added in instantiateItem, removed in
     * destroyItem.
     */
    private val mSalesClueViews = ArrayList<SalesClueView>()
    override fun getLayoutResource(): Int {
        return R.layout.teacher_activity_sales_clue_layout
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mType = intent.getStringExtra(TYPE_KEY)
        mPresenter = SalesCluePresenter(this)
        val titleTxt = findViewById<TextTitleView>(R.id.head_view).txtLeft
        titleTxt.setOnClickListener {
            sendBackKeyEvent()
        }
        titleTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.base_arrow_left_gray_54, 0, 0, 0)
        findViewById<TextTitleView>(R.id.head_view).txtTitle.setText(R.string.teacher_sales_clue)

        findViewById<ImageView>(R.id.img_next_month).setOnClickListener {
            // Only moves when a later page exists: with 24 pages and mCurPos 23 the click is
            // ignored.
            if (mCurPos < (mMaxSize - 1)) {
                val date = mAdapter.getItemAtPos(mCurPos + 1)
                findViewById<TextView>(R.id.txt_date).text = mPresenter.getDateTxt(date)
                // The page change also reaches onPageSelected, which updates mCurPos, the arrows
                // and the label again.
                findViewById<ViewPager>(R.id.view_pager).setCurrentItem(mCurPos + 1, true)
                setArrowStatus()
            }
        }

        findViewById<ImageView>(R.id.img_pre_month).setOnClickListener {
            // Mirrors the next arrow: the click is ignored on the first page.
            if (mCurPos > 0) {
                val prePos = mCurPos - 1
                findViewById<ViewPager>(R.id.view_pager).setCurrentItem(prePos, true)
                val date = mAdapter.getItemAtPos(prePos)
                findViewById<TextView>(R.id.txt_date).text = mPresenter.getDateTxt(date)
                setArrowStatus()
            }
        }

        findViewById<ViewPager>(R.id.view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Runs for swipes and arrow-driven changes alike, keeping mCurPos, the arrow icons and
            // the date label in step with the shown page.
            override fun onPageSelected(position: Int) {
                mCurPos = position
                setArrowStatus()
                val date = mAdapter.getItemAtPos(mCurPos)
                findViewById<TextView>(R.id.txt_date).text = mPresenter.getDateTxt(date)
            }
        })

    }

    /**
     * Each arrow gets one drawable when a move that way is possible and another at the end of the
     * list; the next arrow switches at index mMaxSize - 1, the previous arrow at 0.
     */
    private fun setArrowStatus() {
        if (mCurPos < mMaxSize - 1) {
            findViewById<ImageView>(R.id.img_next_month).setImageResource(R.drawable.teacher_arrow_right_gray_54)
        } else {
            findViewById<ImageView>(R.id.img_next_month).setImageResource(R.drawable.base_arrow_right_gray_54)
        }

        if (mCurPos > 0) {
            findViewById<ImageView>(R.id.img_pre_month).setImageResource(R.drawable.base_arrow_left_gray_54)
        } else {
            findViewById<ImageView>(R.id.img_pre_month).setImageResource(R.drawable.teacher_arrow_left_gray_54)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        mPresenter.start()
    }

    override fun showClueData(clueList: List<String>) {
        // Starts on the last date: with 24 dates, mCurPos becomes 23.
        mMaxSize = clueList.size
        mCurPos = mMaxSize - 1
        var type = mType
        // Pages for type "my" are built with the "staff" type, while mType itself stays "my".
        if (mType == "my") {
            type = "staff"
        }
        mAdapter = ClueAdapter(type, mSalesClueViews, clueList, mContentClickListener)
        findViewById<ViewPager>(R.id.view_pager).adapter = mAdapter
        // Jumps without animation so the screen opens directly on the last page.
        findViewById<ViewPager>(R.id.view_pager).setCurrentItem(mCurPos,false)
    }

    /**
     * Each callback opens the month list for its statistics type, passing true only when the page
     * type is "org".
     */
    private val mContentClickListener = object : SalesClueView.OnContentClickListener {

        override fun onMarketClueClick(type: String) {
            Floo.toMonthList(this@SalesClueActivity, "org" == type, StatisticsListType.TYPE_MARKET_CLUES)
        }

        override fun onAuditionClick(type: String) {
            Floo.toMonthList(this@SalesClueActivity, "org" == type, StatisticsListType.TYPE_INVITE_STUDENTS)
        }
        override fun onSignedStudentClick(type: String) {
            Floo.toMonthList(this@SalesClueActivity, "org" == type, StatisticsListType.TYPE_SIGNED_STUDENTS)
        }
    }

    /**
     * Creates a fresh SalesClueView for each position the ViewPager requests; the returned page
     * object is the view itself, which isViewFromObject compares by equality.
     */
    class ClueAdapter(val type: String, private val salesClueViewList: ArrayList<SalesClueView>,
                      private val dateList: List<String>
                      , private val contentClickListener: SalesClueView.OnContentClickListener) : PagerAdapter() {

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Pages are built with the Engine's context rather than with the activity.
            val context = Engine.getInstance().context
            var salesClue = SalesClueView(context)
            salesClue.setDate(dateList[position], type)
            salesClue.setOnContentClickListener(contentClickListener)
            container.addView(salesClue, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            salesClueViewList.add(salesClue)
            return salesClue
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // The destroyed page's view is removed from the container and from salesClueViewList.
            container.removeView(`object` as View)
            salesClueViewList.remove(`object`)
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun getCount(): Int {
            return dateList.size
        }

        /**
         * Also records the primary page in the shared mCurPos, so mCurPos follows the ViewPager
         * even apart from onPageSelected.
         */
        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            super.setPrimaryItem(container, position, `object`)
            mCurPos = position
        }

        /**
         * Callers check the index against mMaxSize first; an out-of-range pos would throw.
         */
        fun getItemAtPos(pos: Int) = dateList[pos]
    }
}
