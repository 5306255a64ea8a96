/*
 * Holds one name and string value pair, listed in a Result's scores.
 */
package com.welvidor.ycldeu.survey_api.bean

data class Score(
    val name: String = "",
    val value: String = "",
    val orderNo: Int = 0//serial number
                 )
