/*
 * Request body for a survey submission. It copies the survey's code and ids and turns each fill
 * result into a SurveyAnswer built from its answer values and object id.
 */
package com.welvidor.ycldeu.survey_api.http

import com.welvidor.ycldeu.survey_api.bean.Survey
import com.welvidor.ycldeu.survey_api.bean.SurveyFillResult

open class SurveySubmitReq(referId: String, survey: Survey, surveyResults: List<SurveyFillResult>) {

    val referId: String = referId

    val surveyCode = survey.code

    val surveyId = survey.id

    val entSurveyId = survey.surveyEntId

    val answers = mutableListOf<SurveyAnswer>()

    /**
     * One answer entry is added for each fill result, in list order.
     */
    init {
        surveyResults.forEach { it ->
            answers.add(SurveyAnswer(it.answers.values, it.objectId))
        }
    }
}
