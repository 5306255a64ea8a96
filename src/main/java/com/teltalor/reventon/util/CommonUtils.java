/*
 * Small static UI helpers: applying a text appearance through TextViewCompat, reading the screen
 * width from DeviceUtils, and hiding the soft keyboard.
 */
package com.teltalor.reventon.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

public class CommonUtils {
    /**
     * Applies a text appearance style on every API level.
     */
    public static void setTextAppearance(TextView textView, int styleRes) {
        TextViewCompat.setTextAppearance(textView, styleRes);
    }

    public static int getScreenWidth() {
        return DeviceUtils.getScreenWidth();
    }

    /**
     * Hides the soft keyboard from the window the view is attached to.
     */
    public static void hideKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                                                          .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags of 0 put no restriction on the hide, so the keyboard is hidden however it was
            // shown.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
