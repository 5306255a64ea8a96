/*
 * Pairs the submits given on one page with that page's order number.
 */
package com.welvidor.ycldeu.survey_api.bean

data class PageResult(val submits:List<Submit> = emptyList(),val pageOrderNo:Int = 0)
