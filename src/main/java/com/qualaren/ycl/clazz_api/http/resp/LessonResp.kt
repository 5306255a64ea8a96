package com.qualaren.ycl.clazz_api.http.resp

/**
 * One lesson (class instance). extra may carry "procInstId" when a leave approval is attached.
 */
data class LessonResp(
    val id: String = "",
    val insId: Long = 0,
    val name: String = "",
    val defId: Long = 0,
    val defName: String = "",
    val roomName: String = "",
    val startAt: String = "",
    val endAt: String = "",
    val status: String = "",
    val studentCnt: Int = 0,
    val signed: Int = 0,//已签到
    val absenteeism: Int = 0,//旷课
    val holiday: Int = 0,//已请假
    val classHour: Float = 0f,
    val itemEncryptId: String? = null,
    val extra: Map<String, Any?>? = null,
    val workAt: String? = null
)
