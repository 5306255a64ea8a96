/*
 * Holds one learner row of the list. Hours are Float and id is a Long, all defaulting to 0, so a
 * row with no id reads as 0.
 */
package com.qualaren.ycl.leaner.http.resp

/**
 * One learner's row of the balance list; id is the balance row's id (the paging cursor).
 */
class LeanerListResp {
    var id: Long = 0
    var studentId: String = ""
    var studentName: String = ""
    var gender: String? = null
    var totalHour: Float = 0f
    var giveHour: Float = 0f
    var finished: Float = 0f
    var balance: Float = 0f
}
