/*
 * Builds the date list shown by SalesClueActivity and turns each date into its page label.
 */
package com.qualaren.ycl.teacher

import com.teltalor.reventon.util.ResUtils

import java.text.SimpleDateFormat
import java.util.Date

class SalesCluePresenter(val mView: SalesClueIView) {

    private val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
    private val monthFormat = SimpleDateFormat("yyyy-MM")

    fun start() {
        val dates = ArrayList<String>(1)
        dates.add(simpleDateFormat.format(Date()))
        // Each pass prepends DateUtils.getLastMonthDate of the current first entry, so 23 passes
        // give 24 entries ending with today's yyyy-MM-dd date.
        for (i in 1..23) {
            dates.add(0, DateUtils.getLastMonthDate(dates[0]))
        }
        mView.showClueData(dates)
    }

    fun getDateTxt(date: String): String {
        // Dates in the current month get the fixed string; all others are parsed and shown as
        // yyyy-MM.
        return if (DateUtils.isCurMonth(date, simpleDateFormat)) {
            ResUtils.getString(R.string.teacher_current_month)
        } else {
            monthFormat.format(simpleDateFormat.parse(date))
        }
    }
}
