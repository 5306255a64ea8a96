/*
 * Pairs a question's submitted answer options with the object they belong to.
 */
package com.welvidor.ycldeu.survey_api.http

class SurveyAnswer(
        val submits: Collection<QuestionAnswer>,
        val objectId: String
)
