/*
 * Builds a lesson view model from a server lesson and its class. It formats the lesson's time
 * range and counts attendance by status code. The secondary constructor fills most fields.
 * updateLeaner replaces the attendance list and recounts it, while updateStatus recounts the list
 * already held. isNotStarted and isFinished parse the stored start and end strings and compare
 * them with the current clock on each read.
 */
package com.qualaren.ycl.clazz_api.bean

import com.teltalor.base.http.resp.EnumResp
import com.teltalor.reventon.util.StringUtils
import com.teltalor.reventon.util.TimeUtils
import com.qualaren.ycl.clazz_api.http.resp.LessonResp
import com.qualaren.ycl.clazz_api.http.resp.StaticsResp
import com.qualaren.ycl.clazz_api.http.resp.TeacherInfoResp
import java.util.Date

data class LessonBean(
        val id: String,
        val name: String,
        val room: String
) {
    var absenceCnt = 0 //缺席数量 A	旷课
    var checkCnt = 0 //出勤数量 F 正常
    var homework: StaticsResp? = null
    var performance: StaticsResp? = null
    var leanerCnt = 0
    var leaveCnt = 0 //请假数量 H
    var startTime: String = ""
    var endTime: String = ""
    var time: String = ""
    var resp: LessonResp? = null
    var coursewareId: String? = null
    var mainTeacherInfo: TeacherInfoResp? = null
    var assistTeacherInfo: TeacherInfoResp? = null
    var stuCount = 0
    var clzId = ""
    var proInstId = ""

    var clazzHour = 0F

    val leaner = mutableListOf<CheckBean>()
    val teacher = arrayListOf<String>()

    var during = ""

    var status: EnumResp? = null

    /**
     * Uses insId as the id when it is positive, otherwise the lesson's own id.
     */
    constructor(lessonResp: LessonResp, clazzBean: ClazzBean) : this(
            if (lessonResp.insId > 0) lessonResp.insId.toString() else lessonResp.id,
            lessonResp.name,
            lessonResp.roomName
    ) {
        startTime = lessonResp.startAt
        endTime = lessonResp.endAt
        // A same-day lesson shows only the end time, as yyyy.MM.dd HH:mm-HH:mm; otherwise the
        // end's date is shown too. Time stays empty if either end is blank.
        if (startTime.isNotBlank() && endTime.isNotBlank()) {
            val startTimeDate = TimeUtils.toDate(lessonResp.startAt, "yyyy-MM-dd HH:mm:ss")
            val endTimeDate = TimeUtils.toDate(lessonResp.endAt, "yyyy-MM-dd HH:mm:ss")
            time = when {
                TimeUtils.isSameDay(startTimeDate, endTimeDate) ->
                    "${TimeUtils.formatDate(startTimeDate, "yyyy.MM.dd HH:mm")}-${TimeUtils.formatDate(endTimeDate, "HH:mm")}"
                else -> "${TimeUtils.formatDate(startTimeDate, "yyyy.MM.dd HH:mm")}-${TimeUtils.formatDate(endTimeDate, "yyyy.MM.dd HH:mm")}"
            }
        }
        resp = lessonResp
        coursewareId = lessonResp.itemEncryptId

        mainTeacherInfo = clazzBean.mainTeacherInfo
        assistTeacherInfo = clazzBean.assistTeacherInfo
        stuCount = lessonResp.studentCnt
        clzId = clazzBean.id
        if (!clazzBean.teacher.isNullOrEmpty()) {
            teacher.addAll(clazzBean.teacher)
        }
        // proInstId is set only when extra holds a non-empty procInstId. Otherwise it stays empty
        // and hasVacationInfo returns false.
        lessonResp.extra?.let {
            if ((it["procInstId"] as String?).isNullOrEmpty().not()) {
                this.proInstId = it["procInstId"] as String
            }
        }
        clazzHour = lessonResp.classHour
    }

    /**
     * False when no start time is set; it parses with the same pattern as the constructor.
     */
    val isNotStarted: Boolean get() {
        if (startTime.isBlank()) return false
        val date = TimeUtils.toDate(startTime, "yyyy-MM-dd HH:mm:ss")
        return date.after(Date())
    }

    /**
     * False when no end time is set; true once the end lies before now.
     */
    val isFinished: Boolean get() {
        if (endTime.isBlank()) return false
        val date = TimeUtils.toDate(endTime, "yyyy-MM-dd HH:mm:ss")
        return date.before(Date())
    }

    fun hasVacationInfo() = proInstId.isNotBlank()

    /**
     * Replaces the held list and zeroes all three counters before counting, so repeated calls
     * don't add up.
     */
    fun updateLeaner(leaner: List<CheckBean>) {
        this.leaner.clear()
        this.leaner.addAll(leaner)
        leanerCnt = leaner.size
        checkCnt = 0
        leaveCnt = 0
        absenceCnt = 0
        leaner.forEach {
            calCount(it)
        }
    }

    /**
     * A missing status or any code other than F, A or H counts in leanerCnt but in none of the
     * three.
     */
    private fun calCount(checkBean: CheckBean) {
        when(checkBean.checkStatus?.code){
            "F" -> checkCnt++
            "A" -> absenceCnt++
            "H" -> leaveCnt++
        }
    }

    /**
     * Recounts from the held list. Unlike updateLeaner, it leaves the counters untouched when
     * StringUtils.isEmpty reports the list empty.
     */
    fun updateStatus(){
        if(StringUtils.isEmpty(leaner)) return
        leanerCnt = leaner.size
        checkCnt = 0
        leaveCnt = 0
        absenceCnt = 0
        leaner.forEach {
            calCount(it)
        }
    }

    /**
     * Empty string when no status is set.
     */
    val statusCode: String get() {
        return status?.code?: ""
    }

    /**
     * Empty string when no status is set.
     */
    val statusDesc: String get() {
        return status?.name?: ""
    }
}
