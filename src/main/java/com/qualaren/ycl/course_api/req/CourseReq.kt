/*
 * Request body with article and sub flags, each defaulting to "Y".
 */
package com.qualaren.ycl.course_api.req

data class CourseReq(
    val article: String = "Y",
    val sub: String = "Y",
)
