/*
 * Callback that carries a stuWorkId string when a score is requested.
 */
package com.qualaren.ycl.moment.view

interface OnRequestScoreListener {
    fun onRequestScore(stuWorkId: String)
}
