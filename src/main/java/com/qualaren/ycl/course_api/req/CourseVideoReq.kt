/*
 * Carries a lastId and a pageSize, both required since neither has a default.
 */
package com.qualaren.ycl.course_api.req

class CourseVideoReq(
    val lastId: Long,
    val pageSize: Int,
)
