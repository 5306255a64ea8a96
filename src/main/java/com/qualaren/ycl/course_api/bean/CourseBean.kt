/*
 * Holds a trimmed course record, built directly or copied from a CourseResp.
 */
package com.qualaren.ycl.course_api.bean

import com.qualaren.ycl.course_api.resp.CourseResp

class CourseBean(
    val id: String,
    val code: String,
    val thumb: String = "",
    val title: String = "",
    val intro: String = "",
) {
    /**
     * Fills thumb from bigIcon.
     */
    constructor(resp: CourseResp) : this(
        resp.id, resp.code, resp.bigIcon, resp.title, resp.intro
    )
}
