/*
 * Stores strings and booleans in one private preferences file reached through Engine's context.
 * Every call looks the file up again, and each write sets one key in its own editor.
 */
package com.teltalor.reventon.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.teltalor.reventon.Engine;

/**
 * One app-wide preferences file. Writes use apply(), so they reach the disk asynchronously but
 * are visible to reads at once.
 */
public class SharedPreferencesUtils {
    private static final String PREFERENCES_NAME = "reventon_preferences";

    /**
     * getSharedPreferences returns the same cached instance for a given name within a process, so
     * the repeated lookup does not reread the file.
     */
    private static SharedPreferences preferences() {
        return Engine.getInstance().getContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * An absent key reads as the empty string.
     */
    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        // Removing an absent key is harmless, and later reads give the default again.
        preferences().edit().remove(key).apply();
    }

    /**
     * An absent key reads as false.
     */
    public static boolean getBoolean(String key) {
        return preferences().getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }
}
