/*
 * Holds one etv item for display, built from an EtvResp: "Y" strings become booleans, and the JSON
 * content string is parsed into text, thumbnail and video URLs.
 */
package com.qualaren.ycl.etv_api.bean

import com.teltalor.base.GsonUtil
import com.qualaren.ycl.parent_api.resp.EtvResp

class EtvBean(val id: String, val stuName: String, val submitUserId: Int, var liked: Int, var likeFlag: Boolean) {

    companion object {
        const val SWITCH_LIKE_SUCCESS = 1
    }

    constructor(resp: EtvResp) : this(
            id = resp.id,
            stuName = resp.studentName,
            submitUserId = resp.studentId,
            liked = resp.liked,
            likeFlag = "Y" == resp.likeFlag) {

        favorited = "Y" == resp.favorite
        commented = resp.commented
        time = resp.gmtCreated
        // If content doesn't parse as EtvContentBean, the exception is swallowed and text,
        // thumbUrl and videoUrl stay empty.
        try {
            val contentBean = GsonUtil.json2Object(resp.content, EtvContentBean::class.java)
            text = contentBean.text
            thumbUrl = contentBean.thumbUrl
            videoUrl = contentBean.url
        } catch (ignore: Exception) {
        }
    }

    var time = ""

    var text = ""

    var thumbUrl = ""

    var videoUrl = ""

    var avatar = ""

    var favorited = false

    var commented = 0

    /**
     * Toggles likeFlag and keeps liked in step: 3 unliked becomes 4 liked, then back to 3.
     */
    fun switchLike() {
        likeFlag = !likeFlag
        if (likeFlag) liked++ else liked--
    }
}
