/*
 * Immutable settings; every field has a default, and ds defaults to an empty Ds.
 */
package com.welvidor.ycldeu.survey_api.bean

data class Cfg(
    val cols: Int = 0,
    val max: Int = 0,
    val min: Int = 0,
    val random: Boolean = false,
    val underline: Boolean = false,
    val ds: Ds = Ds()
)
