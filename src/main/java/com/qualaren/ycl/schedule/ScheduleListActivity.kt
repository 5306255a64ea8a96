/*
 * Shows a month calendar with marked lesson days above a pull-to-refresh list of lessons, and
 * leaves loading and date handling to ScheduleListPresenter. initData builds the Dagger component,
 * then calls attach with the current month's bounds and today. The presenter answers through the
 * View callbacks: displayCalendar marks days, setScheduleBeen fills or empties the list,
 * displayDate sets the header text and displayDatePicker shows the month picker. User actions
 * travel the other way, and day taps, month changes, pulls and picker choices each become a
 * presenter call.
 */
package com.qualaren.ycl.schedule

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.teltalor.base.IApplicationComponent
import com.teltalor.base.view.TextTitleView
import com.teltalor.base.view.picker.PickerViewHelper
import com.teltalor.reventon.mvp.BaseMvpActivity
import com.teltalor.reventon.util.TimeUtils
import com.qualaren.ycl.clazz_api.http.resp.LessonResp
import com.qualaren.ycl.floo.Floo
import com.qualaren.ycl.schedule.calendar.Calendar
import com.qualaren.ycl.schedule.calendar.CalendarView
import com.qualaren.ycl.schedule.view.ScheduleAdapter
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import java.util.Date
import javax.inject.Inject

/**
 * 排课计划
 */
@Route(path = "/schedule/list")
class ScheduleListActivity : BaseMvpActivity(), ScheduleListContract.View, CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener {

    /**
     * Set by inject in initData; a listener below that fired before injection would throw on this
     * lateinit field.
     */
    @Inject
    lateinit var mPresenter: ScheduleListPresenter

    private lateinit var mPtrContent: PtrFrameLayout
    private lateinit var mRecycler: RecyclerView
    private lateinit var mTextEmpty: TextView

    /**
     * Created on the first displayDatePicker call and reused on every later call.
     */
    private var mTimePicker: TimePickerView? = null

    //课表信息
    private val mScheduleAdapter: ScheduleAdapter = ScheduleAdapter()

    override fun getLayoutResource(): Int {
        return R.layout.schedule_activity_schedule_list
    }

    override fun initViews(savedInstanceState: Bundle?) {
        findViewById<TextTitleView>(R.id.view_title).txtLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.base_arrow_left_gray_54, 0, 0, 0)
        findViewById<TextTitleView>(R.id.view_title).txtLeft.setOnClickListener { sendBackKeyEvent() }
        findViewById<TextTitleView>(R.id.view_title).txtTitle.setText(R.string.schedule_schedule)

        // Only asks the presenter, which is expected to reply through displayDatePicker.
        findViewById<TextView>(R.id.txt_option).setOnClickListener { mPresenter.openDatePicker() }

        mTextEmpty = findViewById(R.id.txt_empty)
        mRecycler = findViewById(R.id.recycler)
        mPtrContent = findViewById(R.id.ptr_content)

        mRecycler.run {
            layoutManager = LinearLayoutManager(this@ScheduleListActivity)
            adapter = mScheduleAdapter
        }

        mScheduleAdapter.run {
            // Reads the adapter's current list, so the position maps into the lessons last passed
            // to setData.
            setOnItemClickListener { position ->
                val resp = data[position]
                Floo.toLessonDetail(this@ScheduleListActivity, resp.defId.toString(), resp.id)
            }
        }

        // The pull only starts a reload; the spinner stops later in setScheduleBeen through
        // refreshComplete.
        mPtrContent.setPtrHandler(object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                mPresenter.refreshData()
            }
        })

        findViewById<CalendarView>(R.id.calendarView).setOnCalendarSelectListener(this)
        findViewById<CalendarView>(R.id.calendarView).setOnMonthChangeListener(this)

        findViewById<LinearLayout>(R.id.ll_left_calendar).setOnClickListener { findViewById<CalendarView>(R.id.calendarView).scrollToPre() }
        findViewById<LinearLayout>(R.id.ll_right_calendar).setOnClickListener { findViewById<CalendarView>(R.id.calendarView).scrollToNext() }
    }

    override fun onCalendarOutOfRange(calendar: Calendar?) {
    }

    /**
     * CalendarView months start at 1, as the minus one in onCalendarSelect shows, and the same
     * minus one is applied here, so month 3 is passed as 2. The 500 goes to the presenter as its
     * delay argument.
     */
    override fun onMonthChange(year: Int, month: Int) {
        val firstSecond = TimeUtils.getMonthFirstSecond(year, month - 1)
        val lastSecond = TimeUtils.getMonthLastSecond(year, month - 1)
        mPresenter.updateSchedules(firstSecond, lastSecond, 500)
    }

    /**
     * Only year, month and day are set on a fresh instance, so the Date keeps the current time of
     * day; for example, month 3 and day 7 become index 2 and day 7.
     */
    override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
        calendar?.run {
            val calendar = java.util.Calendar.getInstance()
            calendar.set(year, month - 1, day)
            val date = calendar.time
            mPresenter.updateDaySchedules(date)
        }
    }

    /**
     * Marks each lesson's start day. Entries are keyed by calendar.toString(), so several lessons
     * on the same day leave one mark.
     */
    override fun displayCalendar(list: List<LessonResp>) {
        val schemes = HashMap<String, Calendar>()
        for (scheduleBean in list) {
            val calendar = Calendar()
            // startAt must match this pattern, and the returned array is read as year, month, day.
            val timeArray = TimeUtils.getYearMonthDayArray(scheduleBean.startAt, "yyyy-MM-dd HH:mm:ss")
            calendar.year = timeArray[0]
            calendar.month = timeArray[1]
            calendar.day = timeArray[2]
            calendar.schemeColor = getColor(R.color.schedule_color_1AC2DE)
            calendar.scheme = "schedule"
            schemes[calendar.toString()] = calendar
        }
        findViewById<CalendarView>(R.id.calendarView).setSchemeDate(schemes)
    }

    override fun initData(savedInstanceState: Bundle?) {
        DaggerScheduleListActivityComponent
                .builder()
                .applicationComponent((application as IApplicationComponent).applicationComponent)
                .scheduleListPresenterModule(ScheduleListPresenterModule(this, this))
                .build()
                .inject(this)
        val startDate = TimeUtils.getCrtMonthFirstSecond()
        val endDate = TimeUtils.getCrtMonthLastSecond()
        mPresenter.attach(startDate, endDate, Date())
    }

    /**
     * refreshComplete runs first so the pull indicator stops whether or not any lessons came back.
     */
    override fun setScheduleBeen(scheduleBeen: List<LessonResp>) {
        mPtrContent.refreshComplete()
        if (scheduleBeen.isNotEmpty()) {
            mTextEmpty.visibility = View.GONE
            mScheduleAdapter.setData(scheduleBeen)
            mScheduleAdapter.notifyDataSetChanged()
            mPtrContent.visibility = View.VISIBLE
        } else {
            // With an empty list the refresh container is hidden and the empty message takes its
            // place.
            mPtrContent.visibility = View.GONE
            mTextEmpty.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.base_conntent_empty, 0, 0)
            mTextEmpty.text = getString(R.string.schedule_no_schedules)
            mTextEmpty.visibility = View.VISIBLE
        }
    }

    override fun displayDate(date: Date) {
        findViewById<TextView>(R.id.txt_option).text = TimeUtils.formatDate(date, "yyyy年MM月")
    }

    /**
     * The first call builds the picker from begin, end and select. Later calls only move the
     * existing picker to select, so the range given on the first call stays.
     */
    override fun displayDatePicker(begin: Date, end: Date, select: Date) {
        mTimePicker?.run {
            val calendar = java.util.Calendar.getInstance()
            calendar.setTime(select)
            setDate(calendar)
        } ?: run {
            // Choosing a month tells the presenter and also scrolls the calendar to the chosen
            // date.
            mTimePicker = PickerViewHelper.createYearToMonthPicker(
                    this, OnTimeSelectListener { date, _ ->
                mPresenter.updateDate(date)
                findViewById<CalendarView>(R.id.calendarView).scrollToCalendar(date, true)
            }, begin, end, select)
        }
        // Not null here, because one of the branches above has either kept it or created it.
        mTimePicker!!.show()
    }
}
