/*
 * Builds GradientDrawable backgrounds: filled rounded rectangles with a given colour and either a
 * 1dp resource radius or a caller-supplied pixel radius, plus an outline with 3dp corners and a
 * 1dp stroke. Each call returns a new drawable, so callers can change one without affecting
 * another.
 */
package com.teltalor.base.utils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.teltalor.base.R;
import com.teltalor.reventon.util.ResUtils;

public class DrawableUtils {

    public static GradientDrawable getDrawable(int color) {
        GradientDrawable aDefault = new GradientDrawable();
        aDefault.setCornerRadius(ResUtils.getDimen(R.dimen.reventon_1dp));
        aDefault.setColor(color);
        return aDefault;
    }

    /**
     * No fill colour is set, so only the stroke is drawn.
     */
    public static GradientDrawable getStrokeDrawable(int color) {
        GradientDrawable aDefault = new GradientDrawable();
        aDefault.setCornerRadius(ResUtils.getDimen(R.dimen.reventon_3dp));
        aDefault.setStroke(ResUtils.getDimen(R.dimen.reventon_1dp), color);
        return aDefault;
    }

    public static GradientDrawable getDrawable(int color, int cornerRadius) {
        GradientDrawable aDefault = new GradientDrawable();
        // The radius is used in pixels as given, not converted from dp.
        aDefault.setCornerRadius(cornerRadius);
        aDefault.setColor(color);
        return aDefault;
    }

    public static GradientDrawable getDrawable(String color, int cornerRadius) {
        GradientDrawable aDefault = new GradientDrawable();
        aDefault.setCornerRadius(cornerRadius);
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for a string it cannot parse.
        aDefault.setColor(Color.parseColor(color));
        return aDefault;
    }

    /**
     * Fixed-colour variant with the same 1dp corner radius as getDrawable(int).
     */
    private GradientDrawable getDrawable() {
        GradientDrawable aDefault = new GradientDrawable();
        ResUtils.getDimen(R.dimen.reventon_4dp);
        aDefault.setCornerRadius(ResUtils.getDimen(R.dimen.reventon_1dp));
        aDefault.setColor(Color.parseColor("#00aecb"));
        return aDefault;
    }
}
