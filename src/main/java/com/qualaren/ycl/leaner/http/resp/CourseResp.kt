/*
 * Holds one joined class. The hours default to "0" and the names to empty text, so a missing value
 * still reads as a number or a blank label; only defId may be null.
 */
package com.qualaren.ycl.leaner.http.resp

/**
 * A class the learner has joined (class/student/student/{id}/joined); hours come as numeric text.
 */
class CourseResp {
    var defId: Long? = null
    var defName: String = ""
    var classTypeName: String = ""
    var classStatus: String = ""
    var totalClassHour: String = "0"
    var finishClassHour: String = "0"
}
