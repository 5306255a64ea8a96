/*
 * Holds one survey response (respondent, customer, submission metadata, the survey and per-page
 * results), and getAnswers flattens those results into QuestionAnswer objects.
 */
package com.welvidor.ycldeu.survey_api.bean

import com.welvidor.ycldeu.survey_api.http.AnswerOption
import com.welvidor.ycldeu.survey_api.http.QuestionAnswer

data class SurveyAnswersDetail(
    val id: String = "",
    val modifier: String = "",
    val creator: String = "",
    val gmtCreated: String = "",
    val gmtModified: String = "",
    val custId: Int = 0,
    val custName: String = "",
    val orgCustId: Int = 0,
    val rootCustId: Int = 0,
    val gender: String = "",
    val name: String = "",
    val title: String = "",
    val phone: String = "",
    val startAt: String = "",
    val surveyId: Long = 0,
    val currentPage: Int = 0,
    val objectType: String = "",
    val objectId: String = "",
    val orderNo: Int = 0,
    val ip: String = "",
    val userAgent: String = "",
    val srcType: String = "",
    val scoreAt: String = "",
    val surveyCode: String = "",
    val valid: String = "",
    val referId: String = "",
    val pageResult: List<PageResult> = listOf(),
    val survey: Survey
) {
    /**
     * Walks pageResult in order and turns each submit into a QuestionAnswer keyed by its id as a
     * string, with an empty second argument; pages holding two and one submits give three answers
     * in page order, and an empty pageResult gives an empty list.
     */
    fun getAnswers(): List<QuestionAnswer> {
        val list = mutableListOf<QuestionAnswer>()
        if (pageResult.isNotEmpty()) {
            pageResult.forEach { result ->
                if (result.submits.isNotEmpty()) {
                    result.submits.forEach { submit ->
                        list.add(QuestionAnswer(submit.id.toString(), "", mutableListOf<AnswerOption>().apply {
                            addAll(submit.items)
                        }))
                    }
                }
            }
        }
        return list
    }
}
