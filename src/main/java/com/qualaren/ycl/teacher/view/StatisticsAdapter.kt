/*
 * Adapter for statistics rows that inflates one layout for every view type and hands its
 * constructor type to each StatisticsViewHolder it creates.
 */
package com.qualaren.ycl.teacher.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.teltalor.reventon.ui.view.recycler.BaseRecyclerAdapter
import com.qualaren.ycl.teacher.R
import com.qualaren.ycl.teacher.http.resp.StatisticsItemResp

class StatisticsAdapter(val type: String) :
        BaseRecyclerAdapter<StatisticsItemResp, StatisticsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatisticsViewHolder {
        val view =
                LayoutInflater.from(parent.context)
                        .inflate(R.layout.teacher_item_statistics, parent, false)
        // type is fixed per adapter, so StatisticsListView builds a new adapter whenever the type
        // changes.
        return StatisticsViewHolder(type, view)
    }
}
