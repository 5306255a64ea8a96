/*
 * Binds filter groups into rows and makes a tap select one option in its group, clearing the
 * holder's previous pick. The holder's mSelectedView and mSelectedOption track that pick, and both
 * the view's selected state and the FilterOption flag are updated together. The last row also gets
 * a blank spacer appended at its bottom.
 */
package com.teltalor.reventon.ui.view.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.teltalor.reventon.R
import com.teltalor.reventon.ui.view.recycler.BaseRecyclerAdapter
import com.teltalor.reventon.util.ResUtils

class FilterAdapter:BaseRecyclerAdapter<FilterGroup,FilterGroupViewHolder>(){

    private val tailViewHeight = ResUtils.getDimen(R.dimen.reventon_60dp)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterGroupViewHolder {
        return FilterGroupViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.reventon_item_dialog_filter_group,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: FilterGroupViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The click handler captures the position from this bind, and each option is cast to
        // FilterOption.
        holder.setOptionClickListener { view, i ->
            val option = getData()[position].options[i] as FilterOption
            // Tapping the selected option clears it, and clears the holder's record only if that
            // view is the recorded one.
            if (option.isSelected){
                option.isSelected = false
                view.isSelected = false
                if (view == holder.mSelectedView){
                    holder.mSelectedView = null
                    holder.mSelectedOption = null
                }
            }else{
                // Otherwise the previous pick is cleared in both view and model before the tapped
                // option becomes the new pick.
                holder.mSelectedView?.isSelected = false
                holder.mSelectedView = null
                holder.mSelectedOption?.isSelected = false
                holder.mSelectedOption = null

                view.isSelected = true
                holder.mSelectedView = view
                option.isSelected = true
                holder.mSelectedOption = option
            }
        }
        // Only the last group gets the spacer, e.g. position 3 with 4 groups; its height is
        // tailViewHeight, read once when the adapter is made.
        if (position == getData().size -1){
            val tailView = View(holder.linearGroups.context)
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                tailViewHeight
            )
            holder.linearGroups.addView(tailView,params)
        }
    }

}
