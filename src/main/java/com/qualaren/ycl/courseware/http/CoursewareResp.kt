/*
 * Serializable so the whole object can travel in an intent extra; TutorialBean has to be
 * Serializable too, or writing the extra fails on its two fields.
 */
package com.qualaren.ycl.courseware.http

import java.io.Serializable

/**
 * One courseware item; passed whole to the detail screen as the "courseware_data" extra.
 * status is N, O or P (regular, open, show courseware).
 */
class CoursewareResp : Serializable {
    var name: String = ""
    var sortNo: Int = 0
    var status: String? = null
    var courseTypeDesc: String? = null
    var videoAuthId: String? = null
    var tutorial: TutorialBean? = null
    var studentTutorial: TutorialBean? = null

    /**
     * A teaching PDF; its file is served at api/edu/v1/attch?id=encryptId.
     */
    class TutorialBean : Serializable {
        var name: String? = null
        var encryptId: String? = null
    }
}
