/*
 * Binds a MomentBean into a list row by copying its title, summary, sender and date into four
 * TextViews looked up once from the item view.
 */
package com.qualaren.ycl.moment.view

import android.view.View
import android.widget.TextView
import com.teltalor.reventon.ui.view.recycler.BaseViewHolder
import com.qualaren.ycl.clazz_api.bean.MomentBean
import com.qualaren.ycl.moment.R

class MomentViewHolder(itemView: View): BaseViewHolder<MomentBean>(itemView) {

    private val txtTitle = itemView.findViewById<TextView>(R.id.txt_title)
    private val txtSummary = itemView.findViewById<TextView>(R.id.txt_summary)
    private val txtSender = itemView.findViewById<TextView>(R.id.txt_sender)
    private val txtDate = itemView.findViewById<TextView>(R.id.txt_date)

    /**
     * Each bind overwrites all four texts, so a recycled holder keeps nothing from its previous
     * item.
     */
    override fun onBindViewHolder(t: MomentBean, position: Int) {
        txtTitle.text = t.title
        txtSummary.text = t.summary
        txtSender.text = t.sender
        txtDate.text = t.date
    }
}
