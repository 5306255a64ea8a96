/*
 * Reads the current screen height and width in pixels from the display metrics of Engine's
 * context, fresh on every call.
 */
package com.teltalor.reventon.util;

import com.teltalor.reventon.Engine;

/**
 * Screen sizes in pixels, from the application's display metrics.
 */
public class DeviceUtils {
    public static int getScreenHeight() {
        return Engine.getInstance().getContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        return Engine.getInstance().getContext().getResources().getDisplayMetrics().widthPixels;
    }
}
