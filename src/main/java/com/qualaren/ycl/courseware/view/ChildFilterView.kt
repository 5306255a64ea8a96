/*
 * A vertical list with a white background whose single FilterAdapter is created along with the
 * view; setData passes new entries to that adapter and redraws the whole list.
 */
package com.qualaren.ycl.courseware.view

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.teltalor.reventon.util.ResUtils
import com.qualaren.ycl.courseware.R
import com.qualaren.ycl.courseware.bean.FilterBean

/**
 * The drop-down panel of one filter: a list of entries, the picked one marked. A tap posts
 * OnSelectedEvent (see FilterAdapter).
 */
class ChildFilterView(context: Context) : RecyclerView(context) {

    private val mAdapter = FilterAdapter()

    init {
        layoutManager = LinearLayoutManager(context)
        setBackgroundColor(ResUtils.getColor(R.color.reventon_ffffff))
        adapter = mAdapter
    }

    fun setData(beans: List<FilterBean>) {
        mAdapter.setData(beans)
        // No per-item change is reported, so every row is redrawn after the data is set.
        mAdapter.notifyDataSetChanged()
    }
}
