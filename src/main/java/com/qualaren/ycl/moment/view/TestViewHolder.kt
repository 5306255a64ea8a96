/*
 * A minimal holder that shows the bound string; its item view must be a TextView, or the cast
 * fails.
 */
package com.qualaren.ycl.moment.view

import android.view.View
import android.widget.TextView

import com.teltalor.reventon.ui.view.recycler.BaseViewHolder

class TestViewHolder(view: View): BaseViewHolder<String>(view) {

    override fun onBindViewHolder(t: String, position: Int) {
        (itemView as TextView).text = t
    }
}
