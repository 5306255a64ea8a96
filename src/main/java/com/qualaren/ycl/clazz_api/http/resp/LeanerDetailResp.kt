package com.qualaren.ycl.clazz_api.http.resp

/**
 * Lesson-hour account of a learner; balance is the hours left.
 */
data class LeanerDetailResp(
    val balance: Float = 0f
)
