/*
 * Callbacks through which CoursePresenter hands loaded data to the screen; the presenter calls
 * each of them on the main thread.
 */
package com.qualaren.ycl.courseware

import com.teltalor.reventon.mvp.BaseActivityView
import com.qualaren.ycl.courseware.bean.FilterBean
import com.qualaren.ycl.courseware.http.CoursewareResp

interface CourseView : BaseActivityView {
    fun showTeacherData(beans: List<CoursewareResp>)
    fun showLanguageFilter(beans: List<FilterBean>)
    fun showGradeFilter(beans: List<FilterBean>)
}
