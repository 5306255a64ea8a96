/*
 * Extension functions that set a view's visibility to gone, invisible or visible.
 */
package com.teltalor.reventon.ext

import android.view.View

fun View.hideG() {
    visibility = View.GONE
}

fun View.hideI() {
    visibility = View.INVISIBLE
}

fun View.toShow() {
    visibility = View.VISIBLE
}
