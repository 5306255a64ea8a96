package com.welvidor.ycldeu.survey_api.bean

import com.welvidor.ycldeu.survey_api.http.AnswerOption

/**
 *
 * function:Questionnaire results Item
 *
 */


data class Submit(val name: String = "",
                  val id: Long = 0,
                  val orderNo: Int = 0,
                  val items: List<AnswerOption> = emptyList(),
                  val at: String = ""
)
