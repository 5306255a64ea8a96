/*
 * Shows active filter groups as removable rows. Clicking one deselects every option in that group,
 * removes the group from the adapter's data, and then calls the change listener so the owner can
 * react.
 */
package com.qualaren.ycl.leaner.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.teltalor.reventon.ui.view.dialog.FilterGroup
import com.teltalor.reventon.ui.view.recycler.BaseRecyclerAdapter
import com.qualaren.ycl.leaner.R

/**
 * 学生筛选adapter
 */
class LeanerFilterAdapter : BaseRecyclerAdapter<FilterGroup, LeanerFilterViewHolder>() {
    private var mOnFilterChangeListener: (() -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeanerFilterViewHolder {
        return LeanerFilterViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.leaner_item_filter, parent, false)
        )
    }

    override fun onBindViewHolder(holder: LeanerFilterViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.itemView.setOnClickListener {
            // adapterPosition is read at click time, not at bind time, because earlier removals
            // shift the positions of the rows that remain. A negative value means the holder has
            // no current position, so the click is ignored.
            val pos = holder.adapterPosition
            if (pos < 0) return@setOnClickListener
            data[pos].options.forEach {
                it.isSelected = false
            }
            data.removeAt(pos)
            notifyItemRemoved(pos)

            mOnFilterChangeListener?.invoke()
        }

    }

    /** 过滤条件变动回调 */
    fun setOnFilterChangeListener(listener: (() -> Unit)?) {
        mOnFilterChangeListener = listener
    }
}
