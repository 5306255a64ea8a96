/*
 * Describes one statistics entry as an immutable value that carries numeric ids, display names,
 * string-typed times, hours and amounts, and a nested StatisticsClue.
 */
package com.qualaren.ycl.teacher.http.resp

/**
 * Every property has a default, so the class can be built with no arguments and any field left
 * unset becomes empty text, zero or a default StatisticsClue; equality compares all the
 * properties.
 */
data class StatisticsItemResp(
    val id: String = "",
    val modifier: String = "",
    val creator: String = "",
    val gmtCreated: String = "",
    val gmtModified: String = "",
    val clueId: Long = 0,
    val rootCustId: Long = 0,
    val orgCustId: Long = 0,
    val orgCustName: String = "",
    val operBy: Long = 0,
    val studentId: Long = 0,
    val studentName: String = "",
    val custId: Long = 0,
    val remark: String = "",
    val type: String = "",
    val typeName: String = "",
    val operAt: String = "",
    val finished: String = "",
    val clue: StatisticsClue = StatisticsClue(),
    val occurredAt: String = "",
    val classHour: String = "",
    val amount: String = "",

    val referId: String = "",
    val clsDefId: Long = 0,
    val giveHour: String = "",
    val clsLevelName: String = "",
    val orderCustId: Long = 0,
    val orderCustName: String = ""
)
