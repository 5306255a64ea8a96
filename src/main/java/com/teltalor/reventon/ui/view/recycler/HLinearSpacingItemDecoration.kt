/*
 * Item decoration that sets each item's offsets from its adapter position and from the list
 * orientation it reads from the LinearLayoutManager. Thanks to @JvmOverloads, Java can pass only
 * the leading arguments, and any that are left out are 0.
 */
package com.teltalor.reventon.ui.view.recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a linear list. In a horizontal list the first item gets paddingLeftPx, the others
 * spacingWidth on their left, the last one paddingRightPx, and every item paddingTopPx. In a
 * vertical list every item gets paddingLeftPx and paddingRightPx at its sides, the first one
 * paddingTopPx above it and the others spacingHeight.
 */
class HLinearSpacingItemDecoration @JvmOverloads constructor(
        private val paddingLeftPx: Int = 0,
        private val spacingWidth: Int = 0,
        private val paddingRightPx: Int = 0,
        private val spacingHeight: Int = 0,
        private val paddingTopPx: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        // The position is compared with state.itemCount, the item count of the current layout
        // pass.
        val isLast = position == state.itemCount - 1
        val layoutManager = parent.layoutManager
        // Any layout manager that is not a horizontal LinearLayoutManager takes the vertical
        // branch; GridLayoutManager counts as a LinearLayoutManager.
        if (layoutManager is LinearLayoutManager && layoutManager.orientation == RecyclerView.HORIZONTAL) {
            outRect.left = if (position == 0) paddingLeftPx else spacingWidth
            // Example: 3 items with paddingLeft 16, spacing 8 and paddingRight 16 give lefts 16,
            // 8, 8 and rights 0, 0, 16.
            outRect.right = if (isLast) paddingRightPx else 0
            outRect.top = paddingTopPx
        } else {
            outRect.left = paddingLeftPx
            outRect.right = paddingRightPx
            // Bottom stays 0 in this branch, so nothing is added below the last item.
            outRect.top = if (position == 0) paddingTopPx else spacingHeight
        }
    }
}
