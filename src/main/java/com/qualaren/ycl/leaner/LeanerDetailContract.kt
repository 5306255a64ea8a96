/*
 * MVP contract for the learner detail screen. The presenter pushes info rows, follow records,
 * growth records, courses, contact and surveys into the view. The view asks the presenter to open
 * material, passing an activity.
 */
package com.qualaren.ycl.leaner

import android.app.Activity
import com.teltalor.base.bean.ContactBean
import com.teltalor.reventon.mvp.BasePresenter
import com.teltalor.reventon.mvp.BaseView
import com.welvidor.ycldeu.survey_api.bean.Survey
import com.welvidor.ycldeu.survey_api.bean.SurveyListItem
import com.qualaren.ycl.clue_api.bean.FollowBean
import com.qualaren.ycl.growth.bean.GrowthRecordBean
import com.qualaren.ycl.leaner.bean.CourseBean

interface LeanerDetailContract {

    interface View : BaseView {
        fun displayInfo(info: List<Pair<String, String>>)

        fun displayRecord(record: List<FollowBean>)

        fun displayGrowthRecord(records:List<GrowthRecordBean>)

        fun appendGrowthRecord(records:List<GrowthRecordBean>)

        fun displayCourse(course:List<CourseBean>)

        fun displayContact(contact: ContactBean)

        fun displaySurvey(surveys: List<SurveyListItem>)

        fun displayAllSurveys(surveys: List<Survey>)
    }

    interface Presenter : BasePresenter {
        fun openMaterial(activity: Activity)
    }
}
