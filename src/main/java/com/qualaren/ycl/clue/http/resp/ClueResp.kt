package com.qualaren.ycl.clue.http.resp

import com.qualaren.ycl.clue_api.http.resp.ClueOpeMenu
import com.qualaren.ycl.clue_api.http.resp.FollowResp

/**
 * A clue as the server sends it; times are "yyyy-MM-dd HH:mm:ss", birth "yyyy-MM-dd", flags "Y"/"N".
 */
class ClueResp(
    val id: Long = 0,
    val name: String = "",
    val gender: String? = null,
    val phone: String? = null,
    val gmtModified: String? = null,
    val gmtCreated: String? = null,
    val visitedAt: String? = null,
    val nextTraceAt: String? = null,
    val birth: String? = null,
    val advisorId: String? = null,
    val advisorName: String? = null,
    val source: String? = null,
    val sourceName: String? = null,
    val desireLevel: String? = null,
    val desireLevelName: String? = null,
    val relation: String? = null,
    val relationName: String? = null,
    val level: Long? = null,
    val levelName: String? = null,
    val visited: String? = null,
    val auditionStatus: String? = null,
    val email: String? = null,
    val parentName: String? = null,
    val school: String? = null,
    val homeAddress: String? = null,
    val remark: String? = null,
    val studentId: String? = null,
    val lastTrace: FollowResp? = null,
    val opers: List<ClueOpeMenu>? = null
)
