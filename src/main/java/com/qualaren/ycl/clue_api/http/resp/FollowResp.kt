/*
 * A follow-up record; every field except modifier may be null.
 */
package com.qualaren.ycl.clue_api.http.resp

class FollowResp {
    var remark: String? = null
    var gmtModified: String? = null
    var type: String? = null
    var modifier: String = ""
}
