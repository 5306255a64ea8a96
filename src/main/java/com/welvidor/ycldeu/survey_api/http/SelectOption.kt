/*
 * An answer option with an optional outer value, which clone keeps.
 */
package com.welvidor.ycldeu.survey_api.http

class SelectOption(
        id: String,
        value: String,
        val outer: String? = null
) : AnswerOption(id, value) {

    override fun clone(): AnswerOption = SelectOption(id, value, outer)
}
