/*
 * Sets a view's height through one shared helper instance; height is in pixels or one of the
 * LayoutParams size constants.
 */
package com.teltalor.base;

import android.view.View;
import android.view.ViewGroup;

/**
 * Changes the size of a view through its layout params.
 */
public class ViewSizeHelper {
    private static final ViewSizeHelper INSTANCE = new ViewSizeHelper();

    public static ViewSizeHelper get() {
        return INSTANCE;
    }

    private ViewSizeHelper() {
    }

    /**
     * The view must already have layout params, e.g. from being inflated inside a parent.
     */
    public void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        // Assigning params.height alone requests no new layout; passing the params back through
        // setLayoutParams does, so the new height shows on the next layout pass.
        view.setLayoutParams(params);
    }
}
