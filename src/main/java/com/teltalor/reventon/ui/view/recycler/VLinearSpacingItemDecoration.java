/*
 * Item decoration that picks the top and bottom offsets from the item's adapter position, leaving
 * left and right at 0.
 */
package com.teltalor.reventon.ui.view.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical list spacing: paddingTopPx above the first item, spacingPx between items and
 * paddingBottomPx below the last one.
 */
public class VLinearSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int mPaddingTopPx;
    private final int mSpacingPx;
    private final int mPaddingBottomPx;

    /**
     * Spacing between items only, none above the first or below the last.
     */
    public VLinearSpacingItemDecoration(int spacingPx) {
        this(0, spacingPx, 0);
    }

    public VLinearSpacingItemDecoration(int paddingTopPx, int spacingPx, int paddingBottomPx) {
        mPaddingTopPx = paddingTopPx;
        mSpacingPx = spacingPx;
        mPaddingBottomPx = paddingBottomPx;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Example: 3 items with (16, 8, 24) give tops 16, 8, 8 and bottoms 0, 0, 24.
        outRect.top = position == 0 ? mPaddingTopPx : mSpacingPx;
        // With one item, position 0 is also the last item, so it gets both paddingTopPx and
        // paddingBottomPx.
        outRect.bottom = position == state.getItemCount() - 1 ? mPaddingBottomPx : 0;
    }
}
