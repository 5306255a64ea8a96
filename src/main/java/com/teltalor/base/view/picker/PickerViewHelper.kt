/*
 * Builds date choosers: wheel pickers for a time range, and an AlertDialog listing whole weeks
 * around today. createTimePicker converts each Date to a Calendar through toCalendar and passes
 * the six flags, in year-to-second order, as the picker's type array. createYearToMonthPicker is
 * that same call with only year and month on. createWeekPicker builds every week up front with
 * createWeek and shows their labels as items. On a tap it dismisses the dialog before passing the
 * chosen PickerWeekBean to OnWeekSelectListener.
 */
package com.teltalor.base.view.picker

import android.app.AlertDialog
import android.content.Context
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.teltalor.base.R
import com.teltalor.reventon.util.TimeUtils
import java.util.Calendar
import java.util.Date

/**
 * Builds the date pickers used by forms and screens.
 */
object PickerViewHelper {

    /**
     * Time wheel limited to [begin, end] and starting at select; the flags say which of year,
     * month, day, hour, minute and second are shown.
     */
    fun createTimePicker(
        context: Context, listener: OnTimeSelectListener,
        begin: Date, end: Date, select: Date,
        year: Boolean, month: Boolean, day: Boolean,
        hour: Boolean, minute: Boolean, second: Boolean
    ): TimePickerView {
        return TimePickerBuilder(context, listener)
            .setType(booleanArrayOf(year, month, day, hour, minute, second))
            .setRangDate(toCalendar(begin), toCalendar(end))
            .setDate(toCalendar(select))
            .build()
    }

    fun createYearToMonthPicker(
        context: Context, listener: OnTimeSelectListener,
        begin: Date, end: Date, select: Date
    ): TimePickerView {
        return createTimePicker(context, listener, begin, end, select,
            true, true, false, false, false, false)
    }

    /**
     * List of weeks (Monday to Sunday) from weeksBefore weeks before the current week to
     * weeksAfter weeks after it.
     */
    fun createWeekPicker(
        context: Context, listener: OnWeekSelectListener,
        weeksBefore: Int, weeksAfter: Int
    ): AlertDialog {
        // Offsets run oldest first and include 0, the current week: weeksBefore 2 and weeksAfter 1
        // give offsets -2, -1, 0 and 1, so four items. The labels come from this same list, so the
        // tapped index picks the matching bean.
        val weeks = (-weeksBefore..weeksAfter).map { createWeek(it) }
        return AlertDialog.Builder(context)
            .setTitle(R.string.base_week_picker_title)
            .setItems(weeks.map { it.getPickerViewText() }.toTypedArray()) { dialog, which ->
                dialog.dismiss()
                listener.onWeekSelect(weeks[which])
            }
            .create()
    }

    /** The week that lies offset weeks from the current one. */
    private fun createWeek(offset: Int): PickerWeekBean {
        // Moves to the Monday of the current week at midnight, with Monday as the week start, then
        // shifts by whole weeks.
        val calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = Calendar.MONDAY
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        calendar.add(Calendar.WEEK_OF_YEAR, offset)
        val start = calendar.time
        // Year, month (1-based) and week of month are read at the Monday, so a week crossing a
        // month end is labelled by the month it starts in.
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val week = calendar.get(Calendar.WEEK_OF_MONTH)
        // Next Monday at midnight minus one millisecond, so end is the last instant of Sunday.
        calendar.add(Calendar.DAY_OF_MONTH, 7)
        calendar.add(Calendar.MILLISECOND, -1)
        val end = calendar.time
        val desc = "${month}月第${week}周 (${TimeUtils.formatDate(start, "MM.dd")}-${TimeUtils.formatDate(end, "MM.dd")})"
        return PickerWeekBean(desc, year, month, week, start, end)
    }

    private fun toCalendar(date: Date): Calendar {
        return Calendar.getInstance().also { it.time = date }
    }

    interface OnWeekSelectListener {
        fun onWeekSelect(bean: PickerWeekBean)
    }
}
