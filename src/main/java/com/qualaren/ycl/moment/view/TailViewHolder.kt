/*
 * Puts a plain string, shown as is, into the left title text view of a banner row in a recycler
 * list.
 */
package com.qualaren.ycl.moment.view

import android.view.View
import android.widget.TextView

import com.teltalor.reventon.ui.view.recycler.BaseViewHolder
import com.qualaren.ycl.moment.R

class TailViewHolder(itemView: View) : BaseViewHolder<String>(itemView) {

    private val txtLeftTitle = itemView.findViewById<TextView>(R.id.txt_banner_left)

    override fun onBindViewHolder(t: String, position: Int) {
        txtLeftTitle.text = t
    }
}
