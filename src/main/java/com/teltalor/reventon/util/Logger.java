/*
 * Wraps android.util.Log, and String.valueOf turns a null message into the text "null" so Log
 * never receives null.
 */
package com.teltalor.reventon.util;

import android.util.Log;

import com.teltalor.reventon.Engine;

/**
 * Debug lines are written only when Engine runs in debug mode; errors are always written.
 */
public class Logger {
    public static void d(String tag, String msg) {
        if (Engine.getInstance().isDebug()) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, Throwable throwable) {
        // The throwable is passed on so its stack trace is logged, and it must not be null.
        Log.e(tag, String.valueOf(throwable.getMessage()), throwable);
    }
}
