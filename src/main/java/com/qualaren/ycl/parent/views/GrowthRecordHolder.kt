/*
 * Binds one growth-record row: a marker image, the record's time as text, and a nested horizontal
 * list of that record's media. The media list is shown by a GrowthRecordMediaAdapter created once
 * per holder and refilled on each bind.
 */
package com.qualaren.ycl.parent.views

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.teltalor.reventon.ui.view.recycler.BaseViewHolder
import com.qualaren.ycl.etv.views.HorizontalRecycleView
import com.qualaren.ycl.parent.R
import com.qualaren.ycl.parent.bean.GrowthRecordBean

class GrowthRecordHolder(view: View) : BaseViewHolder<GrowthRecordBean>(view) {

    private val imageMarker: ImageView = view.findViewById(R.id.img_marker)
    private val txtDate: TextView = view.findViewById(R.id.txt_date)
    private val recycleView: HorizontalRecycleView = view.findViewById(R.id.recycle_view)

    /**
     * One adapter per holder is reused across rebinds, so setData must replace the previous
     * record's media rather than add to it.
     */
    private val adapter = GrowthRecordMediaAdapter()

    override fun onBindViewHolder(t: GrowthRecordBean, position: Int) {
        // Only the row at position 0 gets the current marker; both branches set an image so a
        // recycled row never keeps the wrong marker.
        if (position == 0) {
            imageMarker.setImageResource(R.drawable.base_record_marker_current)
        } else {
            imageMarker.setImageResource(R.drawable.base_record_marker)
        }
        txtDate.text = t.time

        // The layout manager and adapter are set again on every bind, before the data, so the
        // nested list is always horizontal and attached when it is filled.
        recycleView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        recycleView.adapter = adapter
        adapter.setData(t.imageVideoBean.medias)

    }

}
