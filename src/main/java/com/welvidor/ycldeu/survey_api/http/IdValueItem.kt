/*
 * Copies a QuestionOption's id and name into a read-only id/value pair when constructed.
 */
package com.welvidor.ycldeu.survey_api.http

import com.welvidor.ycldeu.survey_api.bean.QuestionOption

class IdValueItem(option: QuestionOption) {
    val id: String
    val value: String

    init {
        id = option.id
        // The value field holds the option's name.
        value = option.name
    }
}
