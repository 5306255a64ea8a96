/*
 * Builds a course row from a response and maps its status code to a label. Equality compares only
 * courseName.
 */
package com.qualaren.ycl.courseware.bean

import com.qualaren.ycl.courseware.http.CoursewareResp

data class CourseBean(val courseName: String) {
    var type: String? = null

    constructor(resp: CoursewareResp): this(resp.name) {
        // Any status other than N, O or P leaves type null.
        when (resp.status) {
            "N" -> this.type = "常规课件"
            "O" -> this.type = "公开课件"
            "P" -> this.type = "演出课件"
        }
    }
}
