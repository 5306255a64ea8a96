/*
 * Picker entry showing a description, with an optional extra payload. Its text goes through the
 * overridable getDesc.
 */
package com.teltalor.base.view.picker

import com.contrarywind.interfaces.IPickerViewData

open class PickerDescBean @JvmOverloads constructor(private val desc: String, private val extra: Any? = null) :
  IPickerViewData {

  override fun getPickerViewText(): String {
    return getDesc()
  }

  open fun getDesc() = desc

  fun getExtra() = extra
}
