/*
 * A dropdown form row that holds its menu options and the current selection. It returns type 3,
 * which gives it OptionFormViewHolder.
 */
package com.teltalor.base.view.form

import io.reactivex.Observable

class OptionFormData(title: String,
                     val hint: String? = null,
                     val options: MutableList<FormMenu>,
                     var select: FormMenu? = null,
                     isNecessary: Boolean = false,
                     tag: String? = null) : FormData(title, isNecessary, tag) {

    var observable: Observable<List<FormMenu>>? = null
    var onSelectListener: ((selectValue: String) -> Unit)? = null

    override fun getType(): Int = 3
}
