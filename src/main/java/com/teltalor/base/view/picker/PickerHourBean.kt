/*
 * Picker entry for an hour, stored as a millisecond offset; hour 9 gives 32400000. The label comes
 * from the hour format string.
 */
package com.teltalor.base.view.picker

import com.teltalor.base.R
import com.teltalor.reventon.util.ResUtils

class PickerHourBean(mHour: Int) : ITimePickerData {

  private var mText = ""
  private var mTime = 0L

  init {
    mTime = mHour * 3600000L
    mText = String.format(
      ResUtils.getString(R.string.base_hour_format),
      mHour
    )
  }

  override fun getTime() = mTime

  override fun getPickerViewText(): String = mText
}
