/*
 * Creates SalesDetailHolder rows for SaleListResp items and pushes the adapter-wide type and the
 * last-row divider state into each holder on bind.
 */
package com.qualaren.ycl.teacher.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.teltalor.reventon.ui.view.recycler.BaseRecyclerAdapter
import com.qualaren.ycl.teacher.R
import com.qualaren.ycl.teacher.http.resp.SaleListResp

class SalesDetailAdapter : BaseRecyclerAdapter<SaleListResp, SalesDetailHolder>() {

    var type: String? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SalesDetailHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.teacher_sales_detail_item, parent, false)
        return SalesDetailHolder(view)
    }

    override fun onBindViewHolder(holder: SalesDetailHolder, position: Int) {
        // Copied before the base bind so the holder sees this adapter's type; null becomes empty,
        // which matches neither R nor D.
        holder.type = type ?: ""
        super.onBindViewHolder(holder, position)
        // Only the last row hides its divider; INVISIBLE keeps its space, and the else branch
        // restores rows reused from the end.
        if (position == itemCount - 1) holder.mBottomLine.visibility = View.INVISIBLE
        else holder.mBottomLine.visibility = View.VISIBLE
    }
}
