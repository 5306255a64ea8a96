/*
 * Answer storage keyed by question id: whole answers can be set or read, single options added or
 * removed by option id, and template answers applied in bulk.
 */
package com.welvidor.qualaren.views

import com.welvidor.ycldeu.survey_api.http.AnswerOption
import com.welvidor.ycldeu.survey_api.http.QuestionAnswer

/**
 * 设置 Question Answer 的 Repo
 */
interface IQuestionAnswerRepo {
    fun setQuestionAnswer(questionId: String, answer: QuestionAnswer)

    fun getQuestionAnswer(questionId: String): QuestionAnswer?

    fun addQuestionAnswerOption(questionId: String, answerOption: AnswerOption)

    fun removeQuestionAnswerOption(questionId: String, answerOptionId: String)

    fun applyTemplateAnswer(answers: List<QuestionAnswer>)

}
