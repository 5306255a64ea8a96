/*
 * Covers resource lookups, dp-to-pixel rounding, layout inflation and the status bar height. The
 * plain getters go through Engine's context, while dp2px, inflate and getStatusBarHeight use the
 * context, parent or activity that is passed in.
 */
package com.teltalor.reventon.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.teltalor.reventon.Engine;

/**
 * Resources are read through the application context that Engine holds, so the values follow the
 * application's configuration, not an activity's theme.
 */
public class ResUtils {
    public static String getString(int resId) {
        return Engine.getInstance().getContext().getResources().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(Engine.getInstance().getContext(), resId);
    }

    /**
     * The dimension in whole pixels, as used for paddings and sizes.
     */
    public static int getDimen(int resId) {
        return Engine.getInstance().getContext().getResources().getDimensionPixelSize(resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(Engine.getInstance().getContext(), resId);
    }

    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds non-negative values to the nearest pixel: 3 dp at
        // density 2.75 is 8.25, plus 0.5 gives 8.75, which the cast cuts to 8.
        return (int) (dp * density + 0.5f);
    }

    public static View inflate(ViewGroup parent, int layoutRes, boolean attachToRoot) {
        // The parent supplies layout parameters even when attachToRoot is false, and when it is
        // true LayoutInflater returns the parent instead of the new view.
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, attachToRoot);
    }

    /**
     * Read from the platform's status_bar_height dimension; 0 when the platform has none.
     */
    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
