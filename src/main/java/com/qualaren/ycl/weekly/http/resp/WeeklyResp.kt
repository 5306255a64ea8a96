/*
 * id and creator default to 0 and an empty string. The nullable fields stay null when the reply
 * omits them.
 */
package com.qualaren.ycl.weekly.http.resp

/**
 * One weekly report; content is the JSON of a ContentBean and status "R" means read.
 */
class WeeklyResp {
    var id: Long = 0
    var creator: String = ""
    var gmtModified: String? = null
    var content: String? = null
    var status: String? = null
}
