/*
 * Shows one statistics category as a pager of month pages, with a date label and previous and next
 * arrows. After ARouter injects the type and isOrg extras, initData builds
 * StatisticsListPresenter, whose attach sends the title and month lists back through showTitle and
 * showMonthOptions. mCurPosition is the shared index: the arrows, page swipes and showMonthOptions
 * all set it and then call showMonth, which syncs the arrows, the label and the pager to it.
 */
package com.qualaren.ycl.teacher

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.teltalor.base.view.TextTitleView
import com.teltalor.reventon.Engine
import com.teltalor.reventon.mvp.BaseMvpActivity
import com.qualaren.ycl.teacher.view.StatisticsListView
import kotlinx.android.synthetic.main.teacher_activity_statistics_list.*

/**
 * 线索数据,试听学员数据,报名学员数据
 */
@Route(path = TeacherConstants.ROUTER_TEACHER_STATISTICS_LIST_ACTIVITY)
class StatisticsListActivity : BaseMvpActivity(), StatisticsListContract.View {

    // Filled by ARouter injection in initData; stays empty if the intent has no type extra, and is
    // passed to the presenter and to every page.
    @JvmField
    @Autowired(name = "type")
    var mType: String = ""
    @JvmField
    @Autowired(name = "isOrg")
    var mIsOrg: Boolean = false

    lateinit var mPresenter: StatisticsListPresenter

    // Labels parallel to the adapter's month list, read at index mCurPosition in showMonth.
    private var mMonthListDesc: List<String>? = null
    private var mAdapter: StatisticsViewAdapter? = null
    private var mCurPosition = 0
    // Stays -1 until showMonthOptions runs, so the next arrow does nothing before months exist;
    // afterwards it is the last page index, e.g. 23 for 24 months.
    private var mMaxPosition = -1

    override fun getLayoutResource(): Int {
        return R.layout.teacher_activity_statistics_list
    }

    override fun initViews(savedInstanceState: Bundle?) {
        val headView: TextTitleView = findViewById(R.id.head_view)

        headView.txtLeft.apply {
            setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.base_arrow_left_gray_54, 0, 0, 0)
            setOnClickListener {
                sendBackKeyEvent()
            }
        }

        img_next_month.setOnClickListener {
            // The bounds checks keep the index within 0..mMaxPosition, so the label lookup in
            // showMonth stays in range.
            if (mCurPosition < mMaxPosition) {
                mCurPosition++
                showMonth()
            }
        }

        img_pre_month.setOnClickListener {
            if (mCurPosition > 0) {
                mCurPosition--
                showMonth()
            }
        }

        view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Swipes report the new page here, so the index, the arrows and the label follow
                // the gesture.
                mCurPosition = position
                showMonth()
            }

        })

    }

    override fun initData(savedInstanceState: Bundle?) {
        // Injection must come first because the presenter takes mType in its constructor.
        ARouter.getInstance().inject(this)
        mPresenter = StatisticsListPresenter(this, mType)
        mPresenter.attach()
    }

    override fun showMonthOptions(
        monthList: List<String>,
        monthDesc: List<String>,
        index: Int
    ) {
        mCurPosition = index
        // With 24 months the last index is 23, and the presenter passes 23, so the newest month is
        // shown first.
        mMaxPosition = monthList.size - 1
        mMonthListDesc = monthDesc
        mAdapter = StatisticsViewAdapter(mType, mIsOrg, monthList)
        view_pager.adapter = mAdapter
        showMonth()
    }

    private fun showMonth() {
        // At index 0 and at mMaxPosition the arrows get different drawables from the middle
        // positions.
        if (mCurPosition == 0) {
            img_pre_month.setImageResource(R.drawable.teacher_arrow_left_gray_54)
        } else {
            img_pre_month.setImageResource(R.drawable.base_arrow_left_gray_54)
        }

        if (mCurPosition == mMaxPosition) {
            img_next_month.setImageResource(R.drawable.base_arrow_right_gray_54)
        } else {
            img_next_month.setImageResource(R.drawable.teacher_arrow_right_gray_54)
        }

        mMonthListDesc?.let {
            txt_date.text = it[mCurPosition]
        }

        view_pager.setCurrentItem(mCurPosition, false)
    }

    override fun showTitle(title: String) {
        val headView: TextTitleView = findViewById(R.id.head_view)
        headView.txtTitle.text = title
    }

    class StatisticsViewAdapter(
        private val type: String,
        private val isOrg: Boolean,
        private val monthList: List<String>
    ) :
        PagerAdapter() {

        override fun getCount(): Int {
            return monthList.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val context = Engine.getInstance().context
            val view = StatisticsListView(context)

            view.setData(type, isOrg, monthList[position])
            container.addView(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // instantiateItem returns the page view itself as its key, so an identity check is
            // enough.
            return view == obj
        }

    }

}
