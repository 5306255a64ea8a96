/*
 * Picker entry for a minute, stored as a millisecond offset; minute 5 gives 300000. The label
 * comes from the minute format string.
 */
package com.teltalor.base.view.picker

import com.teltalor.base.R
import com.teltalor.reventon.util.ResUtils

class PickerMinuteBean(mMinute: Int) : ITimePickerData {

  private var mText = ""
  private var mTime = 0L

  init {
    mTime = mMinute * 60000L
    mText = String.format(
      ResUtils.getString(R.string.base_minute_format),
      mMinute
    )
    if (mTime < 10) {
      mText = "0$mText"
    }
  }

  override fun getTime() = mTime

  override fun getPickerViewText(): String = mText
}
