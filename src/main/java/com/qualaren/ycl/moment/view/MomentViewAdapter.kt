/*
 * Lists the class-circle rows: BaseRecyclerAdapter holds the MomentBean list, and each row has one
 * view type and is a MomentViewHolder over moment_item_moment.
 */
package com.qualaren.ycl.moment.view

import android.view.ViewGroup
import com.teltalor.reventon.ui.view.recycler.BaseRecyclerAdapter
import com.qualaren.ycl.clazz_api.bean.MomentBean
import com.qualaren.ycl.moment.R

/**
 * Rows of the class circle: one notice per row.
 */
class MomentViewAdapter : BaseRecyclerAdapter<MomentBean, MomentViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MomentViewHolder {
        return MomentViewHolder(inflateView(R.layout.moment_item_moment, parent))
    }
}
