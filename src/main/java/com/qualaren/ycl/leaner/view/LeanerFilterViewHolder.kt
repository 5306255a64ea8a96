/*
 * Renders a filter group as its title followed by its selected options. For example, title "A"
 * with selected options "x" and "y" gives "A:x,y", and with nothing selected only the title shows.
 */
package com.qualaren.ycl.leaner.view

import android.view.View
import android.widget.TextView
import com.teltalor.reventon.ui.view.dialog.FilterGroup
import com.teltalor.reventon.ui.view.recycler.BaseViewHolder
import com.qualaren.ycl.leaner.R

class LeanerFilterViewHolder(view: View) : BaseViewHolder<FilterGroup>(view) {
    private val filterView: TextView = view.findViewById(R.id.txt_filter)

    override fun onBindViewHolder(t: FilterGroup, position: Int) {
        val txt = StringBuilder()
        txt.append(t.title)

        var hasOption = false
        t.options.forEach {
            if (!it.isSelected) return@forEach

            // hasOption switches the separator: a colon goes before the first selected option and
            // a comma before each later one.
            if (!hasOption) {
                txt.append(":${it.text}")
                hasOption = true
            } else {
                txt.append(",${it.text}")
            }
        }

        filterView.text = txt.toString()
    }
}
