/*
 * Describes a date/time form field: its display format, which units the picker offers, the allowed
 * range and current selection, and the Activity used to open the picker.
 */
package com.teltalor.base.view.form

import android.app.Activity

import com.teltalor.reventon.util.TimeUtils

import java.util.Date

class TimeFormData(
  title: String,
  val hint: String? = null,
  val format: String = "yyyy-MM-dd",
  val year: Boolean = true,
  val month: Boolean = true,
  val day: Boolean = true,
  val hour: Boolean = false,
  val minute: Boolean = false,
  val second: Boolean = false,
  val begin: Date,
  val end: Date,
  var select: Date = Date(),
  val context: Activity,
  isNecessary: Boolean = false,
  tag: String? = null
) : FormData(title, isNecessary, tag) {

  companion object {
    const val PARSE_FORMAT = "yyyy-MM-dd HH:mm:ss"
  }

  /**
   * Rewrites the stored text from format into PARSE_FORMAT when the two differ, and returns it
   * unchanged otherwise. result must then be a String.
   */
  override fun parseResult(): Any? {
    return if (PARSE_FORMAT != format && result != null) {
      TimeUtils.formatDate(result as String, format, PARSE_FORMAT)
    } else result
  }

  override fun getType(): Int {
    return 4
  }
}
