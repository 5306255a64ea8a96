/*
 * Item decoration that sets each cell's offsets from its column, taken as the adapter position
 * modulo spanCount.
 */
package com.teltalor.reventon.ui.view.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing for a grid of spanCount columns: spacingPx between cells, and with includeEdge also
 * around the outer edges. Each column gives up the same share of width, so all cells stay equal.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpanCount;
    private final int mSpacingPx;
    private final boolean mIncludeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacingPx, boolean includeEdge) {
        mSpanCount = spanCount;
        mSpacingPx = spacingPx;
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // This assumes every item takes one span and rows fill from left to right.
        int column = position % mSpanCount;
        if (mIncludeEdge) {
            // Example with spanCount 3 and spacing 12: left/right are 12/4, 8/8 and 4/12, so each
            // cell loses 16 and the gaps between cells are 4+8 = 12.
            outRect.left = mSpacingPx - column * mSpacingPx / mSpanCount;
            outRect.right = (column + 1) * mSpacingPx / mSpanCount;
            // Only the first row gets top spacing, and every row gets bottom spacing, so rows end
            // up spacingPx apart.
            if (position < mSpanCount) {
                outRect.top = mSpacingPx;
            }
            outRect.bottom = mSpacingPx;
        } else {
            // Example with spanCount 3 and spacing 12: left/right are 0/8, 4/4 and 8/0, so each
            // cell loses 8, the gaps between cells are 12 and the outer edges get nothing.
            outRect.left = column * mSpacingPx / mSpanCount;
            outRect.right = mSpacingPx - (column + 1) * mSpacingPx / mSpanCount;
            // Every row except the first gets top spacing, and no row gets bottom spacing.
            if (position >= mSpanCount) {
                outRect.top = mSpacingPx;
            }
        }
    }
}
