package com.welvidor.ycldeu.survey_api.bean

/**
 *
 * function:Questionnaire results
 *
 */
data class Result(val orderNo: Int = 0,
                  val title: String = "",

                  val scores: List<Score> = emptyList())
