/*
 * Recolours the cancel button as the search text changes, using one colour when text is present
 * and another when the field is empty. The button is looked up by id on each emission.
 */
package com.qualaren.ycl.leaner

import android.widget.TextView

import com.teltalor.base.http.ZAApiSubscriber
import com.teltalor.reventon.http.subscriber.ApiException
import com.teltalor.reventon.util.ResUtils

class SearchTextSubscriber(
        showOnDialog: Boolean,
        private val activity: LeanerSearchActivity)
    : ZAApiSubscriber<CharSequence>(showOnDialog) {

    override fun onApiNext(t: CharSequence) {
        if (t.isNotEmpty()) {
            activity.findViewById<TextView>(R.id.txt_cancel).setTextColor(ResUtils.getColor(R.color.reventon_00aecb))
        } else {
            activity.findViewById<TextView>(R.id.txt_cancel).setTextColor(ResUtils.getColor(R.color.reventon_999999))
        }
    }

    /**
     * Overridden with an empty body, so this subclass does nothing when it receives an
     * ApiException.
     */
    override fun toastFailed(apiException: ApiException) {
    }

}
