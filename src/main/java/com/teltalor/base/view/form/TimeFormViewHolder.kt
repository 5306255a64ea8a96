/*
 * Shows a TimeFormData's formatted result and opens a time picker on tap, built from the item's
 * range, selection and unit flags. The picker's callback writes the chosen date into select and
 * result and refreshes the label, so reopening starts from the last choice.
 */
package com.teltalor.base.view.form

import android.view.View
import android.widget.TextView

import com.teltalor.base.R
import com.teltalor.base.view.picker.PickerViewHelper
import com.teltalor.reventon.util.TimeUtils

class TimeFormViewHolder(itemView: View) : FormViewHolder(itemView) {

  private val txtTime: TextView
  private val txtTitle: TextView

  init {
    txtTitle = itemView.findViewById(R.id.txt_title)
    txtTime = itemView.findViewById(R.id.txt_time)
  }

  override fun onBindViewHolder(t: FormData, position: Int) {
    if (t !is TimeFormData) return
    txtTitle.text = t.displayTitle
    txtTime.hint = t.hint
    txtTime.text = t.result?.toString()
    // The listener is replaced on every bind, so a recycled row opens the picker for its current
    // item.
    txtTime.setOnClickListener { showTimeDialog(t) }
  }

  private fun showTimeDialog(data: TimeFormData) {
    val timePicker = PickerViewHelper.createTimePicker(data.context,
      { date, _ ->
        data.select = date
        data.result = TimeUtils.formatDate(date, data.format)
        txtTime.text = data.result?.toString()
      },
      data.begin, data.end, data.select, data.year, data.month, data.day, data.hour, data.minute,
      data.second
    )
    timePicker.show()
  }
}
