/*
 * Shows the filter groups as a list of chips. Tapping a chip clears every option in that group,
 * removes the group from the adapter's data and then calls the change listener.
 */
package com.teltalor.reventon.ui.view.dialog

import android.view.LayoutInflater
import android.view.ViewGroup

import com.teltalor.reventon.R
import com.teltalor.reventon.ui.view.recycler.BaseRecyclerAdapter

class HorizontalFilterAdapter : BaseRecyclerAdapter<FilterGroup, HorizontalFilterViewHolder>() {

    private var mOnFilterChangeListener: (() -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HorizontalFilterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.reventon_item_horizotail_filter, parent, false)
        return HorizontalFilterViewHolder(view)
    }

    override fun onBindViewHolder(holder: HorizontalFilterViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The position is read when the click happens, because earlier removals shift items and
        // make the bound position stale. A negative value means the holder is no longer bound, so
        // the click is ignored.
        holder.itemView.setOnClickListener { v ->
            val position = holder.adapterPosition
            if (position < 0) return@setOnClickListener
            val filterGroup = data!![position]
            val options = filterGroup.options
            // This clears the options on the FilterGroup objects themselves, so any other list
            // holding the same groups also sees them as unselected.
            for (option in options) {
                option.isSelected = false
            }
            (data as MutableList<FilterGroup>).removeAt(position)
            notifyItemRemoved(position)
            mOnFilterChangeListener?.invoke()
        }
    }


    fun setOnFilterChangeListener(listener: (() -> Unit)?) {
        mOnFilterChangeListener = listener
    }
}
