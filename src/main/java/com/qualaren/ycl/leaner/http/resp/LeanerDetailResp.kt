/*
 * Holds a learner's hour account, with nested types for the source clue and the learner's editable
 * record. The hour fields are Float and default to 0, so fractional hours such as 1.5 fit. balance
 * is a field of its own and is not derived from the others here.
 */
package com.qualaren.ycl.leaner.http.resp

/**
 * A learner's lesson-hour account (class/balance/detail/student/{id}), with the clue the learner
 * came from. status and leanerInfo are filled in by the app after loading.
 */
class LeanerDetailResp {
    var studentId: String = ""
    var studentName: String = ""
    var phone: String = ""
    var gender: String = ""
    var totalHour: Float = 0f
    var giveHour: Float = 0f
    var finished: Float = 0f
    var balance: Float = 0f
    /**
     * Declared val with a null default, so Kotlin code cannot assign it, and readers must handle
     * null.
     */
    val clue: ClueBean? = null
    var status: String? = null
    var leanerInfo: LeanerInfo? = null

    /**
     * Only id and status are non-null, both defaulting to empty text; level is a Long defaulting
     * to 0.
     */
    class ClueBean {
        var id: String = ""
        var name: String? = null
        var gender: String? = null
        var phone: String? = null
        var level: Long = 0
        var levelName: String? = null
        var visited: String? = null
        var visitedAt: String? = null
        var source: String? = null
        var sourceName: String? = null
        var desireLevel: String? = null
        var desireLevelName: String? = null
        var advisorId: String? = null
        var advisorName: String? = null
        var nextTraceAt: String? = null
        var email: String? = null
        var parentName: String? = null
        var relation: String? = null
        var birth: String? = null
        var school: String? = null
        var homeAddress: String? = null
        var remark: String? = null
        var status: String = ""
        var gmtCreated: String? = null
        var auditionStatus: String? = null
        var grade: String? = null
    }

    /**
     * The student's own record (GET student/{id}); sent to the edit screen as the "leanerInfo" extra.
     */
    class LeanerInfo {
        var name: String? = null
        var phone: String? = null
        var gender: String? = null
        /**
         * source, desireLevel, relation and custId default to empty text rather than null, unlike
         * the other text fields.
         */
        var source: String = ""
        var desireLevel: String = ""
        var parentName: String? = null
        var relation: String = ""
        var birth: String? = null
        var school: String? = null
        var level: Long = 0
        var homeAddress: String? = null
        var email: String? = null
        var remark: String? = null
        var custId: String = ""
    }
}
