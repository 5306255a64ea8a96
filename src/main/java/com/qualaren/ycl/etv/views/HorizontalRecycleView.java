/*
 * A RecyclerView that decides during each touch gesture whether its parent may intercept the
 * touches. It keeps mostly horizontal drags for itself and lets mostly vertical drags pass to the
 * parent. It remembers the last raw pointer position in two fields, compares each move against it,
 * and then hands the event to the normal RecyclerView dispatch.
 */
package com.qualaren.ycl.etv.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalRecycleView extends RecyclerView {

    /**
     * Raw screen coordinates of the previous move event. They are updated only on ACTION_MOVE.
     */
    int lastX = 0;
    int lastY = 0;

    public HorizontalRecycleView(Context context) {
        super(context);
    }

    public HorizontalRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claims the gesture from its start, so the parent cannot take it before any
                // direction of movement is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = 0;
                int dy = 0;
                dx += Math.abs(x - lastX);
                dy += Math.abs(y - lastY);

                Log.e("dispatchTouchEvent", "dealtX:=" + dx + ", dealtY = " + dy);

                // Ties count as horizontal. A step of 5 px across and 5 px down still blocks the
                // parent, while 3 across and 8 down releases the gesture to it.
                if (dx >= dy) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                lastX = x;
                lastY = y;
                break;
            default:
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

}
