/*
 * Renders a statistics screen of sales amounts, listen-invite counts and clue and sign tallies,
 * where each tile opens a detail activity. initViews chooses the data scope from the user's role.
 * Admins and super admins get a toggle between "org" (presenter type 2) and "my" (type 1);
 * everyone else is fixed to "my" and type 1. mCurType mirrors the presenter's type, and every
 * click handler reads it to pass that scope on. initData starts the presenter, and the
 * StatisticsView overrides below write the responses into the views.
 */
package com.qualaren.ycl.teacher

import android.annotation.SuppressLint
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.teltalor.reventon.ui.BaseFragment
import com.teltalor.reventon.ui.view.tips.TipsView
import com.teltalor.reventon.util.ResUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.qualaren.ycl.teacher.http.resp.InviteResp
import com.qualaren.ycl.teacher.http.resp.SalePriceResp
import com.qualaren.ycl.teacher.http.resp.StatisticsResp
import com.qualaren.ycl.user_api.UserProxy

class StatisticsFragment : BaseFragment(), StatisticsView {

    private lateinit var mPresenter: StatisticsPresenter

    /**
     * Holds only "my" or "org". Most handlers turn it into a boolean by comparing it with "my",
     * while the sales table receives the raw string.
     */
    private lateinit var mCurType: String

    private lateinit var mTodayClueTipsView: TipsView
    private lateinit var mMonthClueTipsView: TipsView
    private lateinit var mTodayApplyTipsView: TipsView
    private lateinit var mMonthApplyTipsView: TipsView


    override fun getLayoutResource(): Int {
        return R.layout.teacher_fragment_statistics_layout
    }

    @SuppressLint("SetTextI18n")
    override fun initViews(view: View) {
        super.initViews(view)

        // Shifts the content down by the status bar height while keeping the existing padding on
        // the other three sides.
        view.setPadding(view.paddingLeft, view.paddingTop + ResUtils.getStatusBarHeight(
                requireActivity()), view.paddingRight, view.paddingBottom)

        mTodayClueTipsView = view.findViewById(R.id.tips_today_clue)
        mMonthClueTipsView = view.findViewById(R.id.tips_month_clue)
        mTodayApplyTipsView = view.findViewById(R.id.tips_today_student)
        mMonthApplyTipsView = view.findViewById(R.id.tips_month_student)

        // The role check decides whether the scope toggle exists at all. Non-admins never get
        // listeners, so their scope can't change.
        if (UserProxy.getUser().isSuperAdmin || UserProxy.getUser().isAdmin) {
            // 显示切换
            requireView().findViewById<RadioGroup>(R.id.tab_layout).visibility = View.VISIBLE
            // 默认是校区
            mCurType = "org"
            // Type 2 matches the "org" default set just above, so the first load from initData
            // uses the campus scope.
            mPresenter = StatisticsPresenter(2, this, this)
            // This check happens before either listener is attached, so it does not trigger a
            // second setType/start call during setup.
            requireView().findViewById<RadioButton>(R.id.radio_school).isChecked = true
            requireView().findViewById<RadioButton>(R.id.radio_my).setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    // The presenter is switched and reloaded before mCurType changes. The new
                    // value is in place once the listener returns, so any later tap uses the new
                    // scope.
                    mPresenter.setType(1)
                    mPresenter.start()
                    mCurType = "my"
                }
            }
            requireView().findViewById<RadioButton>(R.id.radio_school).setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    mPresenter.setType(2)
                    mPresenter.start()
                    mCurType = "org"
                }
            }
        } else {
            // INVISIBLE rather than GONE keeps the toggle's space, so the layout below it does not
            // move up.
            requireView().findViewById<RadioGroup>(R.id.tab_layout).visibility = View.INVISIBLE
            // 默认是我的
            mCurType = "my"
            mPresenter = StatisticsPresenter(1, this, this)
        }

        // Passes true for personal scope and false for campus scope.
        requireView().findViewById<TextView>(R.id.txt_sales_detail).setOnClickListener {
            SalesDetailActivity.enter(requireActivity(),
                    "my" == mCurType)
        }

        requireView().findViewById<TextView>(R.id.txt_sales_table).setOnClickListener {
            SalesClueActivity.enter(requireActivity(), mCurType)
        }

        requireView().findViewById<LinearLayout>(R.id.linear_today_listen).setOnClickListener {
            // Uses the nullable activity, unlike the sales handlers, which call requireActivity.
            // The string argument selects which invite list to show.
            ListenActivity.enter(activity,
                    "my" == mCurType,
                    "todayInvite")
        }
        requireView().findViewById<LinearLayout>(R.id.linear_tomorrow_listen).setOnClickListener {
            ListenActivity.enter(activity,
                    "my" == mCurType,
                    "tomorrowInvite")
        }
        requireView().findViewById<LinearLayout>(R.id.linear_month_listen).setOnClickListener {
            ListenActivity.enter(activity,
                    "my" == mCurType,
                    "currentMonthValidInvate")
        }
        requireView().findViewById<RelativeLayout>(R.id.sign_layout).setOnClickListener {
            SignActivity.enter(activity,
                    "my" == mCurType)
        }
        requireView().findViewById<RelativeLayout>(R.id.clue_layout).setOnClickListener {
            ClueActivity.enter(activity,
                    "my" == mCurType)
        }
        requireView().findViewById<RelativeLayout>(R.id.relative_today).setOnClickListener {
            // The extra true flag is the only difference from the current-month tile below, which
            // opens the same activity without it.
            SalesDetailActivity.enter(requireActivity(),
                    "my" == mCurType, true)
        }
        requireView().findViewById<RelativeLayout>(R.id.relative_crt_month).setOnClickListener {
            SalesDetailActivity.enter(requireActivity(),
                    "my" == mCurType)
        }
    }

    override fun initData() {
        // mPresenter is lateinit and is assigned only in initViews, so this must run after
        // initViews or it throws.
        mPresenter.start()
    }

    override fun showPrice(priceResp: SalePriceResp) {
        // 今日业绩
        requireView().findViewById<TextView>(R.id.txt_today_price).text = PriceUtils.getPrice(
                priceResp.today)
        // 本月业绩
        requireView().findViewById<TextView>(R.id.txt_month_price).text = PriceUtils.getPrice(
                priceResp.month)
    }

    override fun showListenNums(inviteResp: InviteResp) {
        // Writes the same three TextViews as showStatisticsData, so whichever callback arrives
        // last decides the visible counts.
        requireView().findViewById<TextView>(R.id.today_liston).text = "${inviteResp.today}"
        requireView().findViewById<TextView>(R.id.tomorrow_liston).text = "${inviteResp.tommorrow}"
        requireView().findViewById<TextView>(R.id.month_liston).text = "${inviteResp.month}"
    }

    override fun showStatisticsData(statisticsResp: StatisticsResp) {
        requireView().findViewById<TextView>(R.id.today_liston).text = "${statisticsResp.todayInvite}"
        requireView().findViewById<TextView>(
                R.id.tomorrow_liston).text = "${statisticsResp.tomorrowInvite}"
        requireView().findViewById<TextView>(
                R.id.month_liston).text = "${statisticsResp.currentMonthValidInvate}"

        // Today's rows use the default style and month rows pass true. Both the clue and the sign
        // pairs follow this pattern.
        showTipsData(mTodayClueTipsView, statisticsResp.todayClue,
                ResUtils.getString(R.string.teacher_today))
        showTipsData(mMonthClueTipsView, statisticsResp.monthAddClue,
                ResUtils.getString(R.string.teacher_current_month), true)

        showTipsData(mTodayApplyTipsView, statisticsResp.todaySign,
                ResUtils.getString(R.string.teacher_today))
        showTipsData(mMonthApplyTipsView, statisticsResp.monthSign,
                ResUtils.getString(R.string.teacher_current_month), true)
    }

    /**
     * Rebuilds the tips view from scratch. It clears the old segments, adds the label in the 14sp
     * 999999 style, then adds the count formatted through teacher_today_new_clue_format. For
     * example, monthSign = 7 with isRed true gives the current-month label followed by the
     * formatted 7 in the fa1919 style.
     */
    private fun showTipsData(view: TipsView, data: Int, text: String, isRed: Boolean = false) {
        view.cleanText()
        view.addText(text, R.style.reventon_font_14sp_999999)
        if (isRed) {
            view.addText(String.format(ResUtils.getString(
                    R.string.teacher_today_new_clue_format), data),
                    R.style.reventon_font_16sp_fa1919)
        } else {
            view.addText(String.format(ResUtils.getString(
                    R.string.teacher_today_new_clue_format), data),
                    R.style.reventon_font_16sp_00aecb)
        }

        // Segments are only queued by addText; nothing is displayed until this call.
        view.showText()
    }
}
