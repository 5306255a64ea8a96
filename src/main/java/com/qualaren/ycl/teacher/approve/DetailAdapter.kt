/*
 * Adapter that draws approval steps as a vertical timeline, giving the final row a current-step
 * marker and no connecting line.
 */
package com.qualaren.ycl.teacher.approve

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.teltalor.reventon.ui.view.recycler.BaseRecyclerAdapter
import com.qualaren.ycl.teacher.approve.bean.ApproveDetailBean
import com.qualaren.ycl.teacher.approve.view.DetailHolder

class DetailAdapter : BaseRecyclerAdapter<ApproveDetailBean.ApproveBean, DetailHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.approve_detail_item_view, parent, false)
        return DetailHolder(itemView)
    }

    override fun onBindViewHolder(holder: DetailHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // With itemCount 3, only position 2 takes the first branch. The else branch resets the
        // marker and the line because a recycled holder may last have shown the final row.
        if (position == itemCount - 1) {
            holder.imgMarker.setImageResource(R.drawable.base_record_marker_current)
            holder.viewLine.visibility = View.INVISIBLE
        }else{
            holder.imgMarker.setImageResource(R.drawable.approve_maker)
            holder.viewLine.visibility = View.VISIBLE
        }
    }
}
