/*
 * Binds one follow-up record to a row: the formatted date, the content text and a marker icon,
 * with the connector line exposed for the adapter.
 */
package com.qualaren.ycl.clue_api.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.teltalor.base.R
import com.teltalor.reventon.ui.view.recycler.BaseViewHolder
import com.teltalor.reventon.util.TimeUtils
import com.qualaren.ycl.clue_api.bean.FollowBean

class RecordViewHolder(itemView: View) : BaseViewHolder<FollowBean>(itemView) {
    private val txtDate: TextView = itemView.findViewById(R.id.txt_date)
    private val txtContent: TextView = itemView.findViewById(R.id.txt_content)
    private val imgMarker: ImageView = itemView.findViewById(R.id.img_marker)
    /**
     * Public so the adapter can toggle it by position.
     */
    val viewLine = itemView.findViewById<View>(R.id.view_line)
    override fun onBindViewHolder(t: FollowBean, position: Int) {
        txtDate.text = TimeUtils.format2YearDayWeekHourMin(t.date)
        txtContent.text = t.content
        // The first row gets the current marker; the else branch resets recycled rows that once
        // showed it.
        if (position == 0) {
            imgMarker.setImageResource(R.drawable.base_record_marker_current)
        } else {
            imgMarker.setImageResource(R.drawable.base_record_marker)
        }
    }

}
