/*
 * Lists learners: BaseRecyclerAdapter keeps the LeanerBean list, and every row is a
 * LeanerViewHolder over leaner_item_leaner, since there is a single view type.
 */
package com.qualaren.ycl.leaner.view

import android.view.ViewGroup

import com.teltalor.reventon.ui.view.recycler.BaseRecyclerAdapter
import com.qualaren.ycl.leaner.R
import com.qualaren.ycl.leaner.bean.LeanerBean

/**
 * Learner rows of the list and the search.
 */
class LeanerAdapter : BaseRecyclerAdapter<LeanerBean, LeanerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeanerViewHolder {
        return LeanerViewHolder(inflateView(R.layout.leaner_item_leaner, parent))
    }
}
