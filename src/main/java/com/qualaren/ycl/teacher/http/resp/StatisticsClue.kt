/*
 * Holds one clue record as an immutable value, with timestamps kept as plain strings and several
 * coded fields paired with a display name, such as status with statusName.
 */
package com.qualaren.ycl.teacher.http.resp

/**
 * Every property has a default, so the class can be built with no arguments and an unset value
 * reads as an empty string, 0L or false, never null; equality compares all 32 properties.
 */
data class StatisticsClue(
	val id: String = "",
	val modifier: String = "",
	val creator: String = "",
	val gmtCreated: String = "",
	val gmtModified: String = "",
	val custId: Long = 0L,
	val gender: String = "",
	val clueState: String = "",
	val orgCustId: Long = 0L,
	val rootCustId: Long = 0L,
	val name: String = "",
	val createdBy: String = "",
	val createCustId: Long = 0L,
	val status: String = "",
	val statusName: String = "",
	val level: Long = 0L,
	val levelName: String = "",
	val visited: String = "",
	val visitedAt: String = "",
	val source: String = "",
	val sourceName: String = "",
	val advisorId: Long = 0L,
	val advisorName: String = "",
	val phone: String = "",
	val relation: String = "",
	val birth: String = "",
	val studentId: Long = 0L,
	val orderCustId: Long = 0L,
	val orderCustName: String = "",
	val needLastTrace: Boolean = false,
	val desireLevel: String = "",
	val desireLevelName: String = ""
)
