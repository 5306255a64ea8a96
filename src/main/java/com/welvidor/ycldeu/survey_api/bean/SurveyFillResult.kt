/*
 * Checks each question on the survey's pages against the answers map, keyed by question id, and
 * reports the position of the first unanswered question, counted across all pages.
 */
package com.welvidor.ycldeu.survey_api.bean

import com.welvidor.ycldeu.survey_api.http.QuestionAnswer

class SurveyFillResult(
    val referId: String,
    val survey: Survey?,
    val objectId: String,
    val answers: HashMap<String, QuestionAnswer> //questionId - questionAnswer
) {

    /**
     * JvmName renames these getters, whose JVM names would otherwise clash with the isFilled() and
     * getUnFilledMandatoryQuestions() functions below.
     */
    val isFilled: Boolean @JvmName("isFilledProperty") get() = isFilled()
    val unFilledMandatoryQuestions: List<Int> @JvmName("unFilledMandatoryQuestionsProperty") get() = getUnFilledMandatoryQuestions()

    fun isFilled(): Boolean {
        return getUnFilledMandatoryQuestions().isEmpty()
    }

    fun getUnFilledQuestions() {
        getUnFilledQuestions(false)
    }

    fun getUnFilledMandatoryQuestions(): List<Int> {
        return getUnFilledQuestions(true)
    }

    // Returns at most the index of the first unanswered question
    private fun getUnFilledQuestions(onlyMandatory: Boolean): List<Int> {
        val indexes: MutableList<Int> = mutableListOf()
        val pageInfo = survey?.pageInfo
        var index = 0
        // A null survey or no pages gives an empty list, so isFilled reports true.
        if (!pageInfo.isNullOrEmpty()) {
            pageInfo.forEach { page ->
                val questions = page.questions
                questions.forEach { question ->
                    val answer = answers[question.id]
                    if (answer == null) {
                        if (onlyMandatory) {
                            if (question.isRequired()) {
                                indexes.add(index)
                                // Stops at the first match: with pages [q0 answered, q1 optional
                                // missing] and [q2 required missing], mandatory mode returns [2]
                                // while the other mode returns [1].
                                return indexes
                            }
                        } else {
                            indexes.add(index)
                            return indexes
                        }
                    }
                    index++
                }
            }
        }
        return indexes
    }
}
