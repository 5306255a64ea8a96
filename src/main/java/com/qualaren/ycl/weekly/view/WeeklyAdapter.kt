/*
 * Only holder creation is defined here. Every row, whatever its viewType, inflates
 * weekly_item_weekly and wraps it in a WeeklyViewHolder.
 */
package com.qualaren.ycl.weekly.view

import android.view.ViewGroup
import com.teltalor.reventon.ui.view.recycler.BaseRecyclerAdapter
import com.qualaren.ycl.weekly.R
import com.qualaren.ycl.weekly.bean.WeeklyBean

/**
 * Rows of a weekly report list: one report per row.
 */
class WeeklyAdapter : BaseRecyclerAdapter<WeeklyBean, WeeklyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeeklyViewHolder {
        return WeeklyViewHolder(inflateView(R.layout.weekly_item_weekly, parent))
    }
}
