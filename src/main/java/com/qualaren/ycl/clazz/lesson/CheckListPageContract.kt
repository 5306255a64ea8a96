/*
 * Defines the MVP contract for the lesson check-in list. The presenter loads a lesson's learners,
 * runs sign, absent, remove, leave and undo actions on single learners, runs batch actions on a
 * list of ids, and looks up audition survey answers. The view shows the learners, toggles the
 * batch and audition options, and lists survey answers. Its row update methods take the same list
 * position that the presenter's single-learner actions receive.
 */
package com.qualaren.ycl.clazz.lesson

import com.teltalor.reventon.mvp.BasePresenter
import com.teltalor.reventon.mvp.BaseView
import com.welvidor.ycldeu.survey_api.bean.SurveyListItem
import com.qualaren.ycl.clazz_api.bean.CheckBean
import com.qualaren.ycl.clazz_api.bean.LessonBean

/**
 * 打卡
 */

interface CheckListPageContract {

    interface View : BaseView {

        fun displayLearners(lessonBean: LessonBean)

        fun updateSigned(lessonBean: LessonBean, position: Int)

        fun updateAbsent(lessonBean: LessonBean, position: Int)

        fun updateRemove(lessonBean: LessonBean, position: Int)

        fun updateBatchOption(showEnable: Boolean)

        fun updateAuditionOption(showEnable: Boolean)

        fun showSurveyAnswerList(list: List<SurveyListItem>)

    }

    interface Presenter : BasePresenter {

        fun fetchLessonLearners(lessonBean: LessonBean)

        fun doSign(position: Int, checkBean: CheckBean)

        fun doAbsent(position: Int, checkBean: CheckBean)

        fun doRemove(position: Int, checkBean: CheckBean)

        fun doLeave(position: Int, checkBean: CheckBean)

        fun doUndo(position: Int, checkBean: CheckBean)

        fun doBatch(operation: Int, ids: List<String>)

        fun checkAuditionSurveyAnswerList(lessonBean: LessonBean)

    }

}
