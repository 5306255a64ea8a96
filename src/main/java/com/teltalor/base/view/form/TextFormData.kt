/*
 * A text-input form field of type 1 with an optional hint and an `InputType` that defaults to
 * plain text.
 */
package com.teltalor.base.view.form

import android.text.InputType

/**
 * 文字输入
 *
 */
class TextFormData(title: String,
                   val hint: String? = null,
                   isNecessary: Boolean = false,
                   tag: String? = null,
                   val inputType: Int = InputType.TYPE_CLASS_TEXT) : FormData(title, isNecessary, tag) {
    override fun getType(): Int {
        return 1
    }

}
