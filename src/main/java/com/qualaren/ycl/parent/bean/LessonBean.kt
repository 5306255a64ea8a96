/*
 * Turns a LessonResp into a lesson model by parsing its start and end strings into Dates. It
 * derives a display name, an intro with times and a map of lesson fields. getName feeds both
 * getIntro and insInfo, and the per-instance formatters are shared by these methods.
 */
package com.qualaren.ycl.parent.bean

import com.teltalor.reventon.util.TimeUtils
import com.qualaren.ycl.parent.http.resp.LessonResp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

class LessonBean(
        val id: String = "",
        var sortNo: Int = 0,
        var insName: String = "",
        var studentId: Long = 0,
        var studentName: String = "",
        var insId: Long = 0,
        var defId: Long = 0,
        var defName: String = "",
        var classTypeName: String = "",
        var roomName: String = "",
        var startAt: Date? = null,
        var endAt: Date? = null
) {
    constructor(resp: LessonResp) : this(resp.id, resp.sortNo, resp.insName, resp.studentId, resp.studentName,
            resp.insId, resp.defId, resp.defName, resp.classTypeName) {
        // A null or blank time leaves startAt or endAt null. That drops the time range from
        // getIntro and the matching key from insInfo.
        if (!resp.startAt.isNullOrBlank()) {
            startAt = TimeUtils.toDate(resp.startAt, "yyyy-MM-dd HH:mm:ss")
        }
        if (!resp.endAt.isNullOrBlank()) {
            endAt = TimeUtils.toDate(resp.endAt, "yyyy-MM-dd HH:mm:ss")
        }
    }

    val simpleFormatter = SimpleDateFormat("MM-dd HH:mm")
    val simpleFormatter2 = SimpleDateFormat("MM-dd HH:mm")
    val simpleFormatter3 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    fun getName(): String {
        // A blank insName falls back to a sort-number label, so sortNo 3 gives 第3节课.
        return if (insName.isBlank()) {
            "第${sortNo}节课"
        } else {
            "$insName"
        }
    }

    fun getIntro(): String {
        val name = getName()
        // Both ends are needed for the range, as in name(03-05 09:00-03-05 10:00). Otherwise only
        // the name is returned.
        return if (startAt != null && endAt != null) "$name(${simpleFormatter.format(startAt)}-${simpleFormatter2.format(endAt)})"
        else name
    }

    val insInfo: HashMap<String, Any> get() {
        val insInfo: HashMap<String, Any> = HashMap()
        // An insId of zero or less falls back to id parsed as a Long.
        val insId = if (insId > 0) insId else id.toLong()
        insInfo["clsInsId"] = insId
        insInfo["clsDefId"] = defId
        insInfo["clsDefName"] = defName
        insInfo["sortNo"] = sortNo
        insInfo["clsInsName"] = getName()
        insInfo["insName"] = getName()
        startAt?.let {
            val startTime = simpleFormatter3.format(startAt)
            insInfo["startAt"] = startTime
        }
        endAt?.let {
            val endTime = simpleFormatter3.format(endAt)
            insInfo["endAt"] = endTime
        }
        return insInfo
    }
}
