/*
 * Declares the two halves of a publish screen's contract. The presenter loads class filter groups,
 * the classes matching chosen filters and the lessons under one class. The view receives each
 * result through its own show method and toggles the two batch sections. Submissions pass the
 * content as a list of ElementBean, and the view's goBack closes the screen.
 */
package com.qualaren.ycl.moment

import com.teltalor.reventon.mvp.BasePresenter
import com.teltalor.reventon.mvp.BaseView
import com.teltalor.reventon.ui.view.dialog.FilterGroup
import com.qualaren.ycl.clazz_api.bean.ElementBean
import com.qualaren.ycl.moment.bean.ClazzLessonBean
import com.qualaren.ycl.moment.bean.LessonBean

interface PublishContract {

    interface View : BaseView {

        fun displayTitle(title: String)

        fun showLessonBatch(show: Boolean)

        fun showClazzBatch(show: Boolean)

        fun showClazzOptions(options: List<ClazzLessonBean>)

        /**
         * The lesson list arrives with the same kind of position index that loadLessons receives,
         * so the view knows which class option it belongs to.
         */
        fun showLessonsOptions(position: Int, options: List<LessonBean>)

        fun showFilterDialog(filters: List<FilterGroup>)

        fun addElements(elementBeen: List<ElementBean>)

        fun goBack()

    }

    interface Presenter : BasePresenter {

        /**
         * 是否是提交内容给全体学生(并非发给某些课程)
         */
        fun isBatchPublish(): Boolean

        /**
         * 提交学生作业
         */
        fun submitStuWork(elementBeen: List<ElementBean>)

        /**
         * 发布全体班级
         */
        fun submitNotifyTeacherWork(clsDefIds: List<String>, clsInsIds: List<String>, elementBeen: List<ElementBean>)

        /**
         * 查找班级及课程
         */
        fun loadClazz(filters: Map<String, String>)

        /**
         * 加载班级过滤类型
         */
        fun loadClazzFilters()

        /**
         * 加载指定班级定义下的课程
         */
        fun loadLessons(position: Int, clazzLessonBean: ClazzLessonBean)
    }

}
