/*
 * Holds one question's answer. deepClone clones each option into a new list, so changing the
 * copy's items leaves the original untouched.
 */
package com.welvidor.ycldeu.survey_api.http

class QuestionAnswer(
        val id: String = "",
        val name: String = "",
        val items: MutableList<AnswerOption> = mutableListOf()
) {

    fun deepClone(): QuestionAnswer {
        val items = mutableListOf<AnswerOption>()
        this.items.forEach { oldItem ->
            items.add(oldItem.clone())
        }
        return QuestionAnswer(id, name, items)
    }
}
