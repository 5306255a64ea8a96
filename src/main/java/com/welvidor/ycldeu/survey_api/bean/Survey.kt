/*
 * Survey carries a survey's metadata and its pages of questions, and its two methods derive data
 * from those pages. One builds a map of each question's preselected options, the other fetches one
 * question from the first page.
 */
package com.welvidor.ycldeu.survey_api.bean

import com.welvidor.ycldeu.survey_api.http.AnswerOption
import com.welvidor.ycldeu.survey_api.http.QuestionAnswer

data class Survey(
    val id: String = "",
    val modifier: String = "",
    val creator: String = "",
    val gmtCreated: String = "",
    val gmtModified: String = "",
    val custId: Int = 0,
    val custName: String = "",
    val type: String = "",
    val rootCustId: Int = 0,
    val orgCustId: Int = 0,
    val applyType: String = "",
    val code: String = "",
    val title: String = "",
    val remark: String = "",
    val status: String = "",
    val effectiveAt: String = "",
    val expiredAt: String = "",
    val pageInfo: List<PageInfo> = emptyList(),
    val surveyEntId: String = "",
    val scoreSurvey: Long = 0,
){
    /**
     * Questions with no default option are left out of the map, so an empty pageInfo or one with
     * no defaults gives an empty map.
     */
    fun getSurveyDefaultAnswer(): HashMap<String,QuestionAnswer> {
        val map = HashMap<String,QuestionAnswer>()
        if(pageInfo.isNotEmpty()){
            for (page in pageInfo) {
                for (question in page.questions) {
                    // Starts each answer with an empty item list that only default options fill.
                    val questionAnswer = QuestionAnswer(question.id,"", arrayListOf())
                    for (option in question.items) {
                        if(option.isDefaultAnswer()){
                            questionAnswer.items?.add(AnswerOption(option.id,option.name))
                        }
                    }
                    // items was just given a non-null list, so the !! holds here.
                    if(questionAnswer.items!!.isNotEmpty()){
                        map[question.id] = questionAnswer
                    }
                }
            }
        }
        return map
    }

    // Looks up the question on the first page only and returns a copy of it
    fun getCloneQuestion(questionId:String): Question? {
        if(pageInfo.isEmpty()){
            return null
        }
        // Yields null when the id is absent from the first page, even if a later page holds it.
        val question = pageInfo.first().questions.firstOrNull { it.id == questionId }
        return question?.copy()
    }
}
