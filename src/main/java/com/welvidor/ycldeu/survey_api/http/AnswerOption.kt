/*
 * clone builds a new option with the same id and value.
 */
package com.welvidor.ycldeu.survey_api.http

open class AnswerOption(val id: String, val value: String) {

    open fun clone(): AnswerOption = AnswerOption(id, value)
}
