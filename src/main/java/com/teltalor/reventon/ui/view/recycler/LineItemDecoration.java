/*
 * Item decoration that works in two steps: getItemOffsets reserves the divider height below each
 * item except the last, and onDraw paints the drawable into that space for each visible child.
 * Both steps skip children with no adapter position and the last item, so the reserved space and
 * the drawing always match.
 */
package com.teltalor.reventon.ui.view.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the divider drawable, at its intrinsic height, below every item of a vertical list except
 * the last; the line starts insetPx from the left.
 */
public class LineItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Loaded once in the constructor and reused, with its bounds reset for every child it draws.
     */
    private final Drawable mDivider;
    private final int mInsetPx;

    public LineItemDecoration(Context context, @DrawableRes int dividerRes) {
        this(context, dividerRes, 0);
    }

    public LineItemDecoration(Context context, @DrawableRes int dividerRes, int insetPx) {
        // Resolved against the given context's theme.
        mDivider = ContextCompat.getDrawable(context, dividerRes);
        mInsetPx = insetPx;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.bottom = mDivider.getIntrinsicHeight();
        }
    }

    /**
     * onDraw paints before the children, so an item that overlaps the gap hides the line.
     */
    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Only the left end is inset, by insetPx beyond the list's left padding; the right end
        // always stops at the right padding.
        int left = parent.getPaddingLeft() + mInsetPx;
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Example: with 5 items, positions 0 to 3 get a line and position 4 does not.
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bottom margin and translationY are added, so the line follows its item while it
            // animates.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            mDivider.setBounds(left, top, right, top + mDivider.getIntrinsicHeight());
            mDivider.draw(canvas);
        }
    }
}
