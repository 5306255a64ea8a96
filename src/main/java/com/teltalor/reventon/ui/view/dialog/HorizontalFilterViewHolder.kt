/*
 * Shows a group on one line: the title, then a colon before the first selected option's text and a
 * comma before each later one. For example, title "Size" with "S" and "L" selected gives
 * "Size:S,L", and with nothing selected just "Size".
 */
package com.teltalor.reventon.ui.view.dialog

import android.view.View
import android.widget.TextView

import com.teltalor.reventon.R
import com.teltalor.reventon.ui.view.recycler.BaseViewHolder

class HorizontalFilterViewHolder(view: View) : BaseViewHolder<FilterGroup>(view) {

    private val filterView: TextView = view.findViewById(R.id.txt_filter)

    override fun onBindViewHolder(t: FilterGroup, position: Int) {
        val builder = StringBuilder()
        builder.append(t.title)
        val options = t.options
        var append = false
        for (i in options.indices) {
            val option = options[i]
            if (option.isSelected) {
                if (append) {
                    builder.append("," + option.text)
                } else {
                    builder.append(":" + option.text)
                    append = true
                }
            }
        }
        filterView.text = builder.toString()
    }
}
