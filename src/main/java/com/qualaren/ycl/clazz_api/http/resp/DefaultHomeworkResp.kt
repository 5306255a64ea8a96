/*
 * Holds one homework entry, where fields default to empty text or zero, except that tutorial and
 * studentTutorial default to null and studentVideoAuthId defaults to empty but may hold null.
 */
package com.qualaren.ycl.clazz_api.http.resp

data class DefaultHomeworkResp(
    val id: String = "",
    val modifier: String = "",
    val creator: String = "",
    val gmtCreated: String = "",
    val gmtModified: String = "",
    val status: String = "",
    val courseId: Long = 0L,
    val name: String = "",
    val videoId: Long = 0L,
    val videoAuthId: String = "",
    val studentVideoId: Long = 0L,
    val studentVideoAuthId: String? = "",
    val tutorial: Tutorial? = null,
    val studentTutorial: Tutorial? = null,
    val type: String = "",
    val collectionType: String = "",
    val sortNo: Int = 0
)
