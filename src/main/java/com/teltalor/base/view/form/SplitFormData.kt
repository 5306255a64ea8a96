/*
 * A titled divider entry of type 0 whose `parseResult` always yields null.
 */
package com.teltalor.base.view.form

/**
 * 分割线
 */
class SplitFormData(title: String) : FormData(title, false, null, true) {
    override fun parseResult(): Any? {
        return null
    }

    override fun getType(): Int {
        return 0
    }
}
