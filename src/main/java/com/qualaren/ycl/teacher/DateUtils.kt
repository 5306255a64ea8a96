/*
 * Turns "yyyy-MM-dd" strings into a Calendar to step back one month, to test whether a date lies
 * in the current month, or to build a month's label and its first and last second. Each call makes
 * its own SimpleDateFormat, so the methods share no formatter state.
 */
package com.qualaren.ycl.teacher

import com.qualaren.ycl.teacher.bean.MonthBean
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Month arithmetic on "yyyy-MM-dd" dates for the monthly statistics pages.
 */
object DateUtils {
    private const val PATTERN = "yyyy-MM-dd"

    /**
     * The same day one month earlier, clamped to that month's last day.
     */
    fun getLastMonthDate(date: String): String {
        val format = SimpleDateFormat(PATTERN)
        val calendar = Calendar.getInstance()
        // SimpleDateFormat.parse throws ParseException on text it cannot read, so a malformed date
        // fails here instead of returning a value.
        calendar.time = format.parse(date)!!
        // For example, 2024-03-31 becomes 2024-02-29, and 2024-01-15 crosses the year boundary
        // into 2023-12-15.
        calendar.add(Calendar.MONTH, -1)
        return format.format(calendar.time)
    }

    fun isCurMonth(date: String, format: SimpleDateFormat): Boolean {
        val monthFormat = SimpleDateFormat("yyyy-MM")
        // Only year and month are compared, so the day and the time of day never matter.
        return monthFormat.format(format.parse(date)!!) == monthFormat.format(Date())
    }

    /**
     * The month holding date: label "yyyy-MM", first and last second as "yyyy-MM-dd HH:mm:ss".
     */
    fun getMonthBean(date: String): MonthBean {
        val calendar = Calendar.getInstance()
        calendar.time = SimpleDateFormat(PATTERN).parse(date)!!
        val bean = MonthBean()
        bean.date = SimpleDateFormat("yyyy-MM").format(calendar.time)
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        // The time part has no pattern letters, so "00:00:00" is printed literally whatever time
        // the calendar holds.
        bean.firstDay = SimpleDateFormat("yyyy-MM-dd 00:00:00").format(calendar.time)
        // getActualMaximum depends on the month and year, e.g. 29 for 2024-02, which gives
        // 2024-02-29 23:59:59.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        bean.lastDay = SimpleDateFormat("yyyy-MM-dd 23:59:59").format(calendar.time)
        return bean
    }
}
