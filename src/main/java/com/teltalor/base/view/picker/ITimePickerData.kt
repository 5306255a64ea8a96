/*
 * Picker entry that also exposes a numeric time in milliseconds.
 */
package com.teltalor.base.view.picker

import com.contrarywind.interfaces.IPickerViewData

interface ITimePickerData : IPickerViewData {
  fun getTime(): Long
}
