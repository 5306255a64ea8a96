/*
 * Contract for the invite screen. The view's three dialog methods take lists of the same response
 * types that the presenter's update methods take one at a time. loadInviteSurvey matches
 * displaySurvey, and submit goes with submitSuccess. showNext lets the presenter turn the next
 * step on or off.
 */
package com.qualaren.ycl.clue

import com.teltalor.base.bean.ContactBean
import com.teltalor.reventon.mvp.BaseActivityView
import com.teltalor.reventon.mvp.BasePresenter
import com.welvidor.ycldeu.survey_api.bean.Survey
import com.welvidor.ycldeu.survey_api.bean.SurveyFillResult
import com.qualaren.ycl.clazz_api.http.resp.ClassTimeResp
import com.qualaren.ycl.clazz_api.http.resp.ClassTypeResp
import com.qualaren.ycl.clazz_api.http.resp.ClazzTypeResp

interface InviteDemoContract {

    interface View: BaseActivityView {
        fun displayContact(contact: ContactBean)

        fun displayClazzLevelDialog(clazzLevels: List<ClassTypeResp>) //试听班级

        fun displayClazzTypeDialog(clazzTypes:List<ClazzTypeResp>) //试听班课

        fun displayTimeDialog(classTimeResp:List<ClassTimeResp>) // 试听时间

        fun displaySurvey(t: Survey)

        fun showNext(enable: Boolean)

        fun submitSuccess()
    }

    interface Presenter : BasePresenter {
        /**
         * The three choose methods take no arguments. The item the user picks comes back through
         * the update method of the matching response type.
         */
        fun chooseClazzLevel()

        fun  chooseClazzType()

        fun chooseTime()

        fun updateClazzLevel(clazzLevel: ClassTypeResp)

        fun updateClazzType(clazzType: ClazzTypeResp)

        fun updateClassTime(classTimeResp: ClassTimeResp)

        fun loadInviteSurvey()

        /**
         * Submits the filled survey for the clue with the given id; success is reported through
         * submitSuccess.
         */
        fun submit(clueId:Long,surveyFillResult: SurveyFillResult)

    }
}
