/*
 * Picker entry for one calendar day, holding that day's local-midnight epoch time and a label. The
 * label joins a relative-day word with the month and day.
 */
package com.teltalor.base.view.picker

import com.teltalor.base.R
import com.teltalor.reventon.util.ResUtils
import com.teltalor.reventon.util.TimeUtils

import java.util.Calendar
import java.util.Date

class PickerDayBean(mDay: Date) : ITimePickerData {

  private var mText = ""
  private var mTime = 0L

  init {
    val c = Calendar.getInstance()
    c.time = mDay
    // Clearing the time fields to midnight makes both mTime and the distance below count whole
    // days.
    c[Calendar.MILLISECOND] = 0
    c[Calendar.SECOND] = 0
    c[Calendar.MINUTE] = 0
    c[Calendar.HOUR_OF_DAY] = 0
    mTime = c.time.time
    val nc = Calendar.getInstance()
    nc[Calendar.MILLISECOND] = 0
    nc[Calendar.SECOND] = 0
    nc[Calendar.MINUTE] = 0
    nc[Calendar.HOUR_OF_DAY] = 0
    // Day offset from today's midnight. Two days ahead gives 172800000 / 86400000 = 2, which
    // selects the day-after-tomorrow string. Offsets outside -1..2 get an empty prefix.
    val dis = (mTime - nc.time.time) / 24 / 3600 / 1000
    val day = if (dis == -1L) {
      ResUtils.getString(R.string.base_yesterday)
    } else if (dis == 0L) {
      ResUtils.getString(R.string.base_today)
    } else if (dis == 1L) {
      ResUtils.getString(R.string.base_tomorrow)
    } else if (dis == 2L) {
      ResUtils.getString(R.string.base_after_tomottow)
    } else {
      ""
    }
    mText = String.format(
      ResUtils.getString(R.string.base_month_day_format),
      day,
      TimeUtils.formatDate(mDay, "MM月dd日")
    )
  }

  override fun getPickerViewText(): String = mText

  override fun getTime() = mTime
}
