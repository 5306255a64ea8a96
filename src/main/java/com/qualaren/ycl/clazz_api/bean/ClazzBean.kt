/*
 * Builds a display model of a class from a ClazzResp: the secondary constructor copies and formats
 * the server fields, while the computed getters turn the status code into label text, a tag
 * background and a text style. Lessons are filled separately through updateLessons, and status,
 * finishedClassHour, homework and performance are left for callers to assign.
 */
package com.qualaren.ycl.clazz_api.bean

import com.teltalor.base.http.resp.EnumResp
import com.teltalor.reventon.util.TimeUtils
import com.qualaren.ycl.clazz_api.R
import com.qualaren.ycl.clazz_api.http.resp.ClazzResp
import com.qualaren.ycl.clazz_api.http.resp.StaticsResp
import com.qualaren.ycl.clazz_api.http.resp.TeacherInfoResp

data class ClazzBean(val id: String, val name: String) {
    var finishedClassHour: Float? = null
    var status: EnumResp? = null
    var progress = ""
    var mainTeacherInfo: TeacherInfoResp? = null
    var assistTeacherInfo: TeacherInfoResp? = null
    var grade: String = ""
    var stuCount = 0
    var during = ""
    var rootCustId = 0
    var typeName = ""
    var courseName = ""
    val teacher = mutableListOf<String>()
    val lessons = mutableListOf<LessonBean>()
    var homework: StaticsResp? = null
    var performance: StaticsResp? = null
    val leaner = mutableListOf<LeanerBean>()

    constructor(clazzResp: ClazzResp) : this(clazzResp.id, clazzResp.name) {
        // Shows finished over total, so finished 3 and total 10 gives "3/10"; a total of zero or
        // less gives "0/0" whatever finished holds.
        progress = if (clazzResp.total > 0) "${clazzResp.finished}/${clazzResp.total}" else "0/0"
        // Only the main teacher is added to teacher, as "name-typeName"; when mainTeacherInfo is
        // null the list stays empty.
        clazzResp.mainTeacherInfo?.apply { teacher.add("${custName}-${typeName}") }
        mainTeacherInfo = clazzResp.mainTeacherInfo
        assistTeacherInfo = clazzResp.assistTeacherInfo
        grade = clazzResp.levelName ?: ""
        // Null or empty students leave leaner empty and stuCount at 0.
        if (!clazzResp.students.isNullOrEmpty()) {
            clazzResp.students.forEach {
                leaner.add(LeanerBean(it))
            }
            stuCount = clazzResp.students.size
        }
        // Both dates are reformatted from "yyyy-MM-dd HH:mm:ss" to "yyyy/MM/dd" and joined with "
        // - "; if either is missing, during stays "".
        if (!clazzResp.startAt.isNullOrBlank() && !clazzResp.endAt.isNullOrBlank()) {
            during = "${TimeUtils.formatDate(clazzResp.startAt,
                "yyyy-MM-dd HH:mm:ss",
                "yyyy/MM/dd")} - ${TimeUtils.formatDate(clazzResp.endAt,
                "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd")}"
        }
        rootCustId = clazzResp.rootCustId
        typeName = clazzResp.typeName
        courseName = clazzResp.courseName
    }

    /**
     * A null status yields "", so every getter below falls to its default branch.
     */
    val statusCode: String get() = status?.code ?: ""

    val statusDesc: String get() = when (statusCode) {
        "N", "U" -> "开课中"
        "F" -> "已结课"
        else -> ""
    }

    val statusTagBgRes: Int get() = when (statusCode) {
        "N", "U" -> R.drawable.reventon_round_defaff_11dp_solid
        else -> R.drawable.reventon_round_eeeeee_11dp_solid
    }

    val statusTxtAppearance: Int get() = when (statusCode) {
        "N", "U" -> R.style.reventon_font_12sp_00aecb
        else -> R.style.reventon_font_12sp_999999
    }

    /**
     * lessons is a val, so the same list instance is cleared and refilled, and anyone holding it
     * sees the new contents.
     */
    fun updateLessons(lessons: List<LessonBean>) {
        this.lessons.clear()
        this.lessons.addAll(lessons)
    }
}
