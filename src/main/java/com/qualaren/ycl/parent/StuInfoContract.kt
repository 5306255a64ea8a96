/*
 * An MVP contract for the student screen, where the presenter fetches and switches students and
 * the view draws the list and moves the current marker.
 */
package com.qualaren.ycl.parent

import com.teltalor.reventon.mvp.BasePresenter
import com.teltalor.reventon.mvp.BaseView
import com.qualaren.ycl.parent.bean.StuBean

interface StuInfoContract {
    interface View : BaseView {
        fun showStudents(stus: List<StuBean>, crtId: String)
        fun displayCrtStudent(id: String)
    }

    interface Presenter : BasePresenter {
        fun fetchStudents()
        fun switchStu(stuId: String)
    }
}
