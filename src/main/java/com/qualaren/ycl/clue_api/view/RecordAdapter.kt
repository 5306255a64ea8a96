/*
 * Lists follow-up records in a recycler view, inflating one record row per item and hiding the
 * connector line under the last row.
 */
package com.qualaren.ycl.clue_api.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.teltalor.base.R
import com.teltalor.reventon.ui.view.recycler.BaseRecyclerAdapter
import com.qualaren.ycl.clue_api.bean.FollowBean

class RecordAdapter : BaseRecyclerAdapter<FollowBean, RecordViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordViewHolder {
        return RecordViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.base_item_record, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Both branches are needed because holders are recycled. With three items, rows 0 and 1
        // show the line, and row 2 hides it but keeps its space.
        if (position >= itemCount - 1) {
            holder.viewLine.visibility = View.INVISIBLE
        } else {
            holder.viewLine.visibility = View.VISIBLE
        }
    }
}
