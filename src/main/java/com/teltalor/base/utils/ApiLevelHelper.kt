/*
 * Compares the running device's SDK level with a given API level: isAtLeast is inclusive and
 * isLowerThan is exclusive.
 */
package com.teltalor.base.utils

import android.os.Build

object ApiLevelHelper {

    fun isAtLeast(apiLevel: Int): Boolean {
        return Build.VERSION.SDK_INT >= apiLevel
    }

    fun isLowerThan(apiLevel: Int): Boolean {
        return Build.VERSION.SDK_INT < apiLevel
    }
}
