/*
 * Pairs a type string with string parameters; both default to empty.
 */
package com.welvidor.ycldeu.survey_api.bean

data class Ds(
    val type: String = "",
    val params: Map<String, String> = hashMapOf(),
)
