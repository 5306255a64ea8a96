/*
 * Callback after any answer change, telling whether the adapter is in template mode.
 */
package com.welvidor.qualaren.views

interface OnAnswerChangeListener {

    fun onAnswerChanged(isTemplate: Boolean)

}
