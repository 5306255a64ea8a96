/*
 * Pairs the presenter calls that the schedule screen makes with the view callbacks the presenter
 * answers through; ScheduleListActivity implements View.
 */
package com.qualaren.ycl.schedule

import com.teltalor.reventon.mvp.BasePresenter
import com.teltalor.reventon.mvp.BaseView
import com.qualaren.ycl.clazz_api.http.resp.LessonResp
import java.util.Date

/**
 * 排课计划
 */
interface ScheduleListContract {

    interface Presenter : BasePresenter {

        /**
         * The activity passes a month's first and last second and a delay of 500.
         */
        fun updateSchedules(startDate: Date, endDate: Date, delay: Int)

        fun updateDaySchedules(selectDate: Date)

        fun openDatePicker()

        fun updateDate(date: Date)

        fun refreshData()

        /**
         * Called from the activity's initData with the current month's bounds and today's date.
         */
        fun attach(startDate: Date, endDate: Date, selectDate: Date)
    }

    interface View : BaseView {
        fun displayCalendar(scheduleBeen: List<LessonResp>)

        fun setScheduleBeen(scheduleBeen: List<LessonResp>)

        fun displayDate(date: Date)

        fun displayDatePicker(begin: Date, end: Date, select: Date)

    }
}
