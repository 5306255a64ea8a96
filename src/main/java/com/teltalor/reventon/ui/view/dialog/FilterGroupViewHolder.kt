/*
 * Renders a FilterGroup as a title above a grid of option cells, built as horizontal LinearLayouts
 * of rowWeight cells each. Every bind discards the previous rows and rebuilds them, records which
 * option is selected, and tags each cell with its FilterOption. Clicks are forwarded to the
 * listener from setOptionClickListener with the option's index in the group's whole option list.
 */
package com.teltalor.reventon.ui.view.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.teltalor.reventon.R
import com.teltalor.reventon.ui.view.recycler.BaseViewHolder
import com.teltalor.reventon.util.ResUtils

class FilterGroupViewHolder(itemView: View) : BaseViewHolder<FilterGroup>(itemView) {

    private val txtTitle: TextView = itemView.findViewById(R.id.txt_title)
    val linearGroups: LinearLayout = itemView.findViewById(R.id.linear_groups)
    private var mOnOptionClickListener: ((View, Int) -> Unit)? = null
    /**
     * If several options are selected, these end up holding the last one met while binding; they
     * stay null when none is selected.
     */
    var mSelectedView: View? = null
    var mSelectedOption: FilterOption? = null

    override fun onBindViewHolder(t: FilterGroup, position: Int) {
        // The holder is reused for other groups, so a selection recorded for the previous group
        // must not survive into this bind.
        mSelectedOption = null
        mSelectedView = null
        txtTitle.text = t.title
        val options = t.options
        val rowWeight = t.rowWeight
        linearGroups.removeAllViews()
        // 当前行第一个可选项的下标
        var i = 0
        while (i < options.size) {
            // 每一行
            val context = itemView.context
            val linear = LinearLayout(context)
            linear.orientation = LinearLayout.HORIZONTAL
            val rowParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            linear.weightSum = rowWeight.toFloat()
            linear.gravity = Gravity.CENTER_VERTICAL
            val margin = ResUtils.getDimen(R.dimen.reventon_8dp)
            // 每一行创建的可选项数量
            for (j in 0 until rowWeight) {
                val ngo = LayoutInflater.from(itemView.context)
                        .inflate(R.layout.reventon_item_dialog_filter_option, linear, false) as TextView
                val lp = ngo.layoutParams as ViewGroup.MarginLayoutParams
                // Only the last cell in a row has no end margin, so the row ends flush with the
                // parent.
                if (j == rowWeight - 1) {
                    lp.marginEnd = 0 // 设置可选项布局的margin
                } else {
                    lp.marginEnd = margin // 设置可选项布局的margin
                }
                linear.addView(ngo)
            }
            // Example: 5 options with rowWeight 3 give a first row for options 0 to 2 and a second
            // row for options 3 and 4, leaving one cell unfilled.
            val end = Math.min(i + rowWeight, options.size)
            var j = i
            while (j < end) {
                // j - i converts the option index into the cell index within the current row.
                val ngo = linear.getChildAt(j - i) as TextView // 本项可选条件
                ngo.visibility = View.VISIBLE
                val option = options[j]
                ngo.text = option.text
                ngo.tag = option
                if (option.isSelected) {
                    mSelectedView = ngo
                    mSelectedView?.isSelected = true
                    mSelectedOption = option
                }
                // The listener gets the index within the whole option list, not the position
                // within the row.
                val finalJ = j
                ngo.setOnClickListener { view -> mOnOptionClickListener?.invoke(view, finalJ) }
                j++
            }
            // Only the final row drops its bottom margin, so no gap is left under the grid.
            if (j == options.size) {
                rowParams.bottomMargin = 0 // 设置每行的可选条件的margin
            } else {
                rowParams.bottomMargin = margin // 设置每行的可选条件的margin
            }
            linear.layoutParams = rowParams
            linearGroups.addView(linear, rowParams) // 直接把创建的布局添加到外层布局
            // j now points at the first option not yet placed, which starts the next row.
            i = j
        }
    }

    fun setOptionClickListener(listener: ((View, Int) -> Unit)?) {
        mOnOptionClickListener = listener
    }
}
