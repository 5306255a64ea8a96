/*
 * Binds one growth record row: a timeline marker, the record's date and a horizontal strip of its
 * media. Each holder owns one GrowthRecordMediaAdapter and, on every bind, gives the strip a new
 * horizontal LinearLayoutManager, reattaches that adapter and feeds it the record's medias list.
 */
package com.qualaren.ycl.growth.views

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.teltalor.reventon.ui.view.recycler.BaseViewHolder
import com.qualaren.ycl.growth.R
import com.qualaren.ycl.growth.bean.GrowthRecordBean

// 成长记录子项
class GrowthRecordHolder(view: View) : BaseViewHolder<GrowthRecordBean>(view) {
    private val imageMarker: ImageView = view.findViewById(R.id.img_marker)
    private val txtDate: TextView = view.findViewById(R.id.txt_date)
    private val recycleView: HorizontalRecycleView = view.findViewById(R.id.recycle_view)
    private val adapter = GrowthRecordMediaAdapter()


    override fun onBindViewHolder(t: GrowthRecordBean, position: Int) {
        // Only the row at position 0 gets the current marker; the else branch resets a recycled
        // holder that was showing the first row before.
        if (position == 0) {
            imageMarker.setImageResource(R.drawable.base_record_marker_current)
        } else {
            imageMarker.setImageResource(R.drawable.base_record_marker)
        }
        txtDate.text = t.time
        recycleView.layoutManager = LinearLayoutManager(itemView.context,
                LinearLayoutManager.HORIZONTAL,
                false)
        recycleView.adapter = adapter
        val imageVideoBean = t.imageVideoBean
        // With no imageVideoBean the strip is hidden and setData is skipped, so the adapter is not
        // given new data for this record.
        if (imageVideoBean == null) {
            recycleView.visibility = View.GONE
            return
        }
        // Set back to visible because a recycled holder may have been hidden while bound to a
        // record without media.
        recycleView.visibility = View.VISIBLE
        adapter.setData(imageVideoBean.medias)
    }
}
