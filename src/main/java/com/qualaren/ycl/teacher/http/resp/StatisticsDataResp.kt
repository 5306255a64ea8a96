package com.qualaren.ycl.teacher.http.resp

/**
 * One row of the trial-lesson, new-clue and sign-up lists; id is the paging cursor.
 */
data class StatisticsDataResp(
    val id: Long = 0,
    val studentId: Long = 0,
    val studentName: String = "",
    val type: String = "",
    val remark: String = "",
    val finished: String = "",
    val operAt: String = "",
    val clue: StatisticsClue = StatisticsClue()
)
