/*
 * Declares the view and presenter sides of the student leave-request screen. The presenter fetches
 * courses and lessons and records the picked ones, and the view shows pickers and the picked
 * results for the matching source flag. submit sends the holiday and the reason.
 */
package com.qualaren.ycl.parent

import com.teltalor.reventon.mvp.BasePresenter
import com.teltalor.reventon.mvp.BaseView
import com.qualaren.ycl.parent.bean.CourseBean
import com.qualaren.ycl.parent.bean.LessonBean

interface StuAskVacationContract {
    interface View: BaseView {

        fun showView(viewType: Int)

        /**
         * Defaults in interface methods carry over to implementations, which cannot redeclare
         * them. A caller that omits source gets true, and one that omits multiple gets false.
         */
        fun showCoursePicker(courses: List<CourseBean>, source: Boolean = true)

        fun showCourseLessonPicker(lessons: List<LessonBean>, source: Boolean = true, multiple: Boolean = false)

        fun showPickedCourse(course: CourseBean?, source: Boolean = true)

        fun showPickedLessons(lessons: List<LessonBean>, source: Boolean = true)

        fun showSubmitSuccess()
    }

    interface Presenter: BasePresenter {

        fun setViewType(viewType: Int)

        fun fetchCourses(source: Boolean = true)

        fun fetchLessons(source: Boolean = true)

        fun setCourse(course: CourseBean, source: Boolean = true)

        fun setLessons(lessons: List<LessonBean>, source: Boolean = true)

        fun submit(holiday: String, reason: String)
    }
}
