/*
 * Shows ClazzBean rows, creating each ClazzViewHolder from clazz_item_clazz inflated against the
 * parent but not attached, because RecyclerView adds the row itself; viewType is ignored.
 */
package com.qualaren.ycl.clazz.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.teltalor.reventon.ui.view.recycler.BaseRecyclerAdapter
import com.qualaren.ycl.clazz.R
import com.qualaren.ycl.clazz_api.bean.ClazzBean

/**
 * 班级列表.
 */
class ClazzAdapter : BaseRecyclerAdapter<ClazzBean, ClazzViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClazzViewHolder {
        return ClazzViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.clazz_item_clazz, parent, false))
    }
}
