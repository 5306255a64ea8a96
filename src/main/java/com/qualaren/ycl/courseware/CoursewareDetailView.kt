/*
 * Screen contract: receives a possibly null list of detail rows to display.
 */
package com.qualaren.ycl.courseware

import com.teltalor.reventon.mvp.BaseActivityView

interface CoursewareDetailView: BaseActivityView {

    fun showList(beans: List<DetailBaseData>?)

}
