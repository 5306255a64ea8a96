/*
 * Shows LessonBean rows: every view holder is an ArrangeViewHolder over an inflated
 * clazz_item_arrange, made the same way whatever the viewType; everything else comes from
 * BaseRecyclerAdapter.
 */
package com.qualaren.ycl.clazz.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.teltalor.reventon.ui.view.recycler.BaseRecyclerAdapter
import com.qualaren.ycl.clazz.R
import com.qualaren.ycl.clazz_api.bean.LessonBean

/**
 * 排课信息列表.
 */
class ArrangeAdapter : BaseRecyclerAdapter<LessonBean, ArrangeViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArrangeViewHolder {
        return ArrangeViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.clazz_item_arrange, parent, false))
    }
}
