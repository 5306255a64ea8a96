/*
 * name and encryptId default to empty strings; flag stays null when it is absent.
 */
package com.qualaren.ycl.courseware.http

/**
 * A grade of a language; flag "Y" means the school is authorised to use it.
 */
class GradeResp {
    var name: String = ""
    var encryptId: String = ""
    var flag: String? = null
}
