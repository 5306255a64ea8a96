/*
 * Holds lesson-hour figures as zero-defaulting floats, plus rule name and remark text.
 */
package com.qualaren.ycl.parent.bean

data class MyLessonHourRecord(
    val avaiable: Float = 0f,
    val give: Float = 0f,
    val total: Float = 0f,
    val finished: Float = 0f,
    val ruleName: String = "",
    val ruleRemark: String = ""
)
