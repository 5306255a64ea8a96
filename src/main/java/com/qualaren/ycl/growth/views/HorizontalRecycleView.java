/*
 * A RecyclerView that decides, on every dispatched touch event, whether its parent may intercept
 * the gesture. Mostly horizontal drags stay with this list, while mostly vertical drags are
 * released to the parent. lastX and lastY carry the previous raw position from one event to the
 * next.
 */
package com.qualaren.ycl.growth.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalRecycleView extends RecyclerView {

    /**
     * Raw screen coordinates from the previous ACTION_MOVE. ACTION_DOWN does not set them.
     */
    int lastX = 0, lastY = 0;
    public HorizontalRecycleView(Context context) {
        super(context);
    }

    public HorizontalRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        int dealtX = 0, dealtY = 0;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Blocks parent interception at the start of a gesture, so the first moves reach
                // this view.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // dealtX and dealtY start at 0 on each call, so they hold only this step's
                // distance. For example, a move from (100,200) to (130,210) gives 30 and 10, and
                // the parent stays blocked. Equal distances count as horizontal.
                dealtX += Math.abs(x - lastX);
                dealtY += Math.abs(y - lastY);
                Log.e("dispatchTouchEvent","dealtX:=" +dealtX+", dealtY = "+dealtY);
                // mostly horizontal moves stay with this view, vertical ones go to the parent
                if (dealtX >= dealtY) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                lastX = x;
                lastY = y;
            }
            break;
        }
        // Every event is still passed to RecyclerView, which does the actual scrolling.
        return super.dispatchTouchEvent(event);
    }
}
