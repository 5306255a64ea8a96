/*
 * Single no-argument callback interface; the implementer decides what the remind-submit tap does.
 */
package com.qualaren.ycl.moment.view

interface OnRemindSubmitClickListener {
    /**
     * 催交
     */
    fun onRemindSubmitClick()
}
