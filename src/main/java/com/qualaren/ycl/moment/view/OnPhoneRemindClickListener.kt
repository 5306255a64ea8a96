/*
 * Callback that receives the phone string when a remind click happens.
 */
package com.qualaren.ycl.moment.view

interface OnPhoneRemindClickListener {
    fun onPhoneRemindClick(phone: String)
}
