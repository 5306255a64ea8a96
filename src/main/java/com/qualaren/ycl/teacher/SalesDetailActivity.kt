/*
 * Shows sales details one month per page in a ViewPager, with a row of order-type radio buttons
 * above. initData reads the launch extras and starts the presenter, which calls showOrderTypeEnum
 * and then showData. The radio buttons publish the selected type code into mTypeSubject, and that
 * same subject is handed to every page. The arrow buttons, the page-change listener and
 * setPrimaryItem keep mCurPos, the date label and the arrow icons in step.
 */
package com.qualaren.ycl.teacher

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.teltalor.base.http.resp.EnumResp
import com.teltalor.base.view.TextTitleView
import com.teltalor.reventon.Engine
import com.teltalor.reventon.ext.hideG
import com.teltalor.reventon.ui.BaseActivity
import com.teltalor.reventon.util.ActivityUtils
import com.qualaren.ycl.teacher.bean.MonthBean
import com.qualaren.ycl.teacher.view.SalesDetailView
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import kotlinx.android.synthetic.main.teacher_activity_sales_detail_layout.*
import java.util.ArrayList

class SalesDetailActivity : BaseActivity(), SalesDetailIView, ISalesTypeProvider {

    companion object {

        @JvmOverloads
        fun enter(context: Context, my: Boolean, isOnlyToday: Boolean = false) {
            val intent = Intent(context, SalesDetailActivity::class.java)
            intent.putExtra(TYPE_IS_MY, my)
            intent.putExtra(TYPE_IS_ONLY_TODAY, isOnlyToday)
            ActivityUtils.startActivity(context, intent)
        }

        private const val TYPE_IS_MY = "isMy"
        private const val TYPE_IS_ONLY_TODAY = "isOnlyToday"
        // 预约单
        const val TYPE_PRE_ORDER = "D"
        // 取消订单
        const val TYPE_CANCEL = "R"
        const val TYPE_STATUS_REFUND = "R"
    }

    private lateinit var mPresenter: SalesDetailPresenter

    private val mSalesDetailViews = ArrayList<SalesDetailView>()
    private lateinit var mDetailAdapter: DetailAdapter
    /**
     * Written by onPageSelected and setPrimaryItem and read by the arrow handlers and
     * setArrowStatus.
     */
    private var mCurPos = 0
    /**
     * Stays 0 until showData runs, so taps before then do nothing: mCurPos < -1 and mCurPos > 0
     * are both false.
     */
    private var mMaxSize = 0
    private var mIsMy: Boolean = false
    private var mIsOnlyToday: Boolean = false

    /**
     * A BehaviorSubject replays its latest code to new subscribers, so pages built after a type
     * was picked can still get the current selection.
     */
    private val mTypeSubject: BehaviorSubject<String> = BehaviorSubject.create()

    override fun getLayoutResource(): Int {
        return R.layout.teacher_activity_sales_detail_layout
    }

    override fun initViews(savedInstanceState: Bundle?) {

        head_view.txtLeft.setOnClickListener { sendBackKeyEvent() }
        head_view.txtLeft.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.base_arrow_left_gray_54,
            0,
            0,
            0
        )
        head_view.txtTitle.setText(R.string.teacher_sales_detail)

        // The guard keeps pos inside 0..mMaxSize-1. mCurPos is not changed here; it follows the
        // page change through onPageSelected and setPrimaryItem.
        img_next_month.setOnClickListener {
            if (mCurPos < mMaxSize - 1) {
                val pos = mCurPos + 1
                val month = mDetailAdapter.getItemAtPos(pos)
                txt_date_2.text = month.date
                view_pager.setCurrentItem(pos, true)
                setArrowStatus()
            }
        }

        img_pre_month.setOnClickListener {
            if (mCurPos > 0) {
                val pos = mCurPos - 1
                val month = mDetailAdapter.getItemAtPos(pos)
                txt_date_2.text = month.date
                view_pager.setCurrentItem(pos, true)
                setArrowStatus()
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

            // Runs for swipes as well as arrow taps, so the label and arrows follow any page
            // change.
            override fun onPageSelected(position: Int) {
                mCurPos = position
                val month = mDetailAdapter.getItemAtPos(mCurPos)
                txt_date_2.text = month.date
                setArrowStatus()
            }
        })

    }

    override fun initData(savedInstanceState: Bundle?) {
        mIsMy = intent.getBooleanExtra(TYPE_IS_MY, false)
        mIsOnlyToday = intent.getBooleanExtra(TYPE_IS_ONLY_TODAY, false)
        mPresenter = SalesDetailPresenter(this, mIsOnlyToday)
        mPresenter.start()
    }

    override fun showOrderTypeEnum(enums: List<EnumResp>) {
        // A divider goes between neighbouring buttons, so radios sit at even child indexes; three
        // types give five children, with radios at 0, 2 and 4.
        enums.forEachIndexed { index, enumResp ->
            val radioButton = LayoutInflater.from(this).inflate(
                R.layout.teacher_item_order_type_radio,
                group_radios, false
            ) as RadioButton
            radioButton.text = enumResp.name
            // Only the newly checked button emits, so the unchecking of the previous one publishes
            // nothing.
            radioButton.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    mTypeSubject.onNext(enumResp.code)
                }
            }
            group_radios.addView(radioButton)
            if (index < enums.size - 1) {
                val count =
                    LayoutInflater.from(this).inflate(
                        R.layout.teacher_item_order_type_divider,
                        group_radios, false
                    )
                group_radios.addView(count)
            }
        }

        // Child 0 is always a radio button, so a non-empty list starts with the first type
        // selected.
        if (enums.isNotEmpty()) {
            (group_radios.getChildAt(0) as RadioButton?)?.isChecked = true
            mTypeSubject.onNext(enums.first().code)
        }
    }

    override fun getSaleTypeSubject(): BehaviorSubject<String> {
        return mTypeSubject
    }

    /**
     * Pages open on the last entry, which the presenter fills with the current month or today.
     */
    override fun showData(salesDetailBeans: List<MonthBean>) {
        mMaxSize = salesDetailBeans.size
        mDetailAdapter = DetailAdapter(mSalesDetailViews, salesDetailBeans, mTypeSubject)
        view_pager.adapter = mDetailAdapter
        view_pager.setCurrentItem(mMaxSize - 1, false)
        // With one page, setCurrentItem(0) does not change the page, so onPageSelected never
        // fires; the label and arrows must be set here.
        if (mMaxSize == 1) {
            txt_date_2.text = salesDetailBeans[0].date
            setArrowStatus()
        }
    }

    /**
     * With a single page, hideG is called on both arrows. Otherwise each arrow switches between
     * its teacher_ and base_ drawable, depending on whether a move that way is still possible.
     */
    private fun setArrowStatus() {
        if (mMaxSize == 1) {
            img_next_month.hideG()
            img_pre_month.hideG()
        } else {
            if (mCurPos < mMaxSize - 1) {
                img_next_month.setImageResource(R.drawable.teacher_arrow_right_gray_54)
            } else {
                img_next_month.setImageResource(R.drawable.base_arrow_right_gray_54)
            }
            if (mCurPos > 0) {
                img_pre_month.setImageResource(R.drawable.base_arrow_left_gray_54)
            } else {
                img_pre_month.setImageResource(R.drawable.teacher_arrow_left_gray_54)
            }
        }
    }

    /**
     * Being an inner class lets the adapter read mIsMy and write mCurPos. salesDetailViews holds
     * the pages that are currently instantiated.
     */
    inner class DetailAdapter(
        val salesDetailViews: ArrayList<SalesDetailView>,
        val datailLists: List<MonthBean>,
        val typeSubject: Subject<String>
    ) : PagerAdapter() {

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Each page takes its context from Engine rather than from this activity.
            val view = SalesDetailView(Engine.getInstance().context)
            // Each page gets its month's firstDay and lastDay as a range, plus the shared type
            // subject.
            view.bindData(
                mIsMy, datailLists[position].firstDay, datailLists[position].lastDay,
                typeSubject
            )
            container.addView(view, ViewPager.LayoutParams.WRAP_CONTENT, ViewPager.LayoutParams.WRAP_CONTENT)
            salesDetailViews.add(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // The destroyed page's view is removed from the container and from salesDetailViews.
            container.removeView(`object` as View)
            salesDetailViews.remove(`object`)
        }

        /**
         * Each page object is its own view, so identity of the two decides the match.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun getCount(): Int {
            return datailLists.size
        }

        /**
         * Keeps mCurPos on the page the ViewPager treats as current, including right after the
         * adapter is set.
         */
        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            super.setPrimaryItem(container, position, `object`)
            mCurPos = position
        }

        fun getItemAtPos(pos: Int): MonthBean {
            return datailLists[pos]
        }
    }
}
