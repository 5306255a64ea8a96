/*
 * Wraps the survey Retrofit service. Most calls pass straight through, and a request body is built
 * only where needed. The class is created by injection from a Retrofit instance.
 */
package com.welvidor.ycldeu.survey_api.http

import com.teltalor.base.http.ZflBaseApiResult
import com.welvidor.ycldeu.survey_api.bean.Survey
import com.welvidor.ycldeu.survey_api.bean.SurveyFillResult
import com.welvidor.ycldeu.survey_api.bean.SurveyListItem
import io.reactivex.Observable
import javax.inject.Inject
import retrofit2.Retrofit

class SurveyApi @Inject constructor(retrofit: Retrofit) {

    private val mService: SurveyService = retrofit.create(SurveyService::class.java)

    fun deleteSurvey(surveyId: String) = mService.deleteSurvey(surveyId)

    fun fetchStuCourse(studentId: String) = mService.fetchJoinedCourse(studentId)

    fun fetchSurveyList() = mService.fetchSurveyList()

    fun fetchSurvey(code: String) = mService.fetchSurvey(code)

    /**
     * Packs the survey and fill results into one SurveySubmitReq body. The response carries a map
     * of string keys to Long values.
     */
    fun submit(referId: String, survey: Survey, surveyResults: List<SurveyFillResult>): Observable<ZflBaseApiResult<Map<String, Long>>> {
        return mService.submit(SurveySubmitReq(referId, survey, surveyResults))
    }

    /**
     * Requests page 1 with a page size of 1000, both sent as string values in the body.
     */
    fun fetchStudentAnsweredSurvey(studentId: String) = mService.fetchStudentAnsweredSurvey(studentId, mapOf("pageSize" to "1000", "currentPage" to "1"))

    fun fetchAnswer(answerId: String) = mService.fetchAnswer(answerId)

    fun deleteSurveyAnswer(answerId: String) = mService.deleteSurveyAnswer(answerId)

    fun fetchSurveyList(
            objectId: String,
            referId: String
    ): Observable<ZflBaseApiResult<List<SurveyListItem>>> {
        // Blank ids are left out, so two blank arguments send an empty map.
        val params = mutableMapOf<String, String>()
        if (objectId.isNotBlank()) params["objectId"] = objectId
        if (referId.isNotBlank()) params["referId"] = referId
        return mService.fetchSurveyList(params)
    }
}
