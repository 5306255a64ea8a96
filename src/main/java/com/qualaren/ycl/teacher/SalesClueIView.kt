/*
 * Lets the presenter hand the date list to the activity.
 */
package com.qualaren.ycl.teacher

import com.teltalor.reventon.mvp.BaseActivityView

interface SalesClueIView : BaseActivityView {
    fun showClueData(clueList: List<String>)
}
