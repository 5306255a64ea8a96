/*
 * Defines the course list's MVP contract: the view renders a list of CourseBean, and the presenter
 * reloads that list on demand.
 */
package com.qualaren.ycl.parent

import com.teltalor.reventon.mvp.BasePresenter
import com.teltalor.reventon.mvp.BaseView
import com.qualaren.ycl.course_api.bean.CourseBean

interface CourseContract {
    interface View : BaseView {
        fun displayCourse(data: List<CourseBean>)
    }

    interface Presenter : BasePresenter {
        fun refreshData()
    }
}
