/*
 * Binds a `SplitFormData` by showing its plain title.
 */
package com.teltalor.base.view.form

import android.view.View
import android.widget.TextView

/**
 * 分割线
 */
class SplitFormViewHolder(itemView: View) : FormViewHolder(itemView) {
    /**
     * The holder's root view must itself be a `TextView`.
     */
    private val txtTitle = itemView as TextView
    override fun onBindViewHolder(t: FormData, position: Int) {
        if (t !is SplitFormData) return
        txtTitle.text = t.title
    }
}
