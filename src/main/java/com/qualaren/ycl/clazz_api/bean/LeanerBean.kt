/*
 * Summarises a student with scheduled and remaining class hours.
 */
package com.qualaren.ycl.clazz_api.bean

import com.qualaren.ycl.clazz_api.http.resp.StudentResp

data class LeanerBean(
        val name: String,
        val arrangeCnt: Float,
        val remainCnt: Float,
        val studentId: String,
        val phone: String
) {
    /**
     * Remaining is total minus finished, e.g. 20 total and 7.5 finished give 12.5; the numeric id
     * becomes text.
     */
    constructor(studentResp: StudentResp) : this(
            studentResp.name,
            studentResp.totalClassHour,
            studentResp.totalClassHour - studentResp.finishClassHour,
            studentResp.studentId.toString(),
            studentResp.phone
    )
}
