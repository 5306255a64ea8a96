/*
 * Lists EntryBean items. Only view holder creation is defined here. viewType is ignored, so every
 * row inflates teacher_item_entry into an EntryViewHolder.
 */
package com.qualaren.ycl.teacher.view

import android.view.ViewGroup
import com.teltalor.reventon.ui.view.recycler.BaseRecyclerAdapter
import com.qualaren.ycl.teacher.R
import com.qualaren.ycl.teacher.bean.EntryBean

class EntryAdapter : BaseRecyclerAdapter<EntryBean, EntryViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EntryViewHolder =
            EntryViewHolder(inflateView(R.layout.teacher_item_entry, parent))
}
