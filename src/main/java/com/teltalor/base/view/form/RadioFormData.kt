/*
 * A single-choice form field of type 2 whose result defaults to the first choice's tag.
 */
package com.teltalor.base.view.form

/**
 * 单选框
 */
class RadioFormData(title: String, val radio: List<FormMenu>,isNecessary: Boolean = false, tag: String? = null) : FormData(title, isNecessary, tag) {
    override fun getType(): Int {
        return 2
    }

    init {
        // Needs at least one choice; an empty list fails here.
        result = radio[0].tag
    }
}
