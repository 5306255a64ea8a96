/*
 * Builds a class list item from a ClazzResp: the secondary constructor copies id and name and then
 * fills grade, a date range and typeName. The status getters map the status code to a background
 * drawable and a text style. updateLessons replaces the lessons list wholesale, and checkedLessons
 * is kept as a separate list.
 */
package com.qualaren.ycl.moment.bean

import com.teltalor.base.http.resp.EnumResp
import com.teltalor.reventon.util.TimeUtils
import com.qualaren.ycl.clazz_api.http.resp.ClazzResp
import com.qualaren.ycl.moment.R

/**
 * Only id and name are in the primary constructor, so the generated equals and hashCode ignore
 * status, grade, lessons and the other body properties.
 */
data class ClazzLessonBean(val id: String, val name: String) {
    constructor(clazzResp: ClazzResp) : this(clazzResp.id, clazzResp.name) {
        grade = clazzResp.levelName ?: ""
        // during stays empty unless both times are non-blank. Each time is reformatted from
        // yyyy-MM-dd HH:mm:ss to yyyy/MM/dd, and the two are joined with " - ".
        if (!clazzResp.startAt.isNullOrBlank() && !clazzResp.endAt.isNullOrBlank()) {
            during = "${TimeUtils.formatDate(clazzResp.startAt, "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd")} - ${
                TimeUtils.formatDate(
                    clazzResp.endAt,
                    "yyyy-MM-dd HH:mm:ss",
                    "yyyy/MM/dd"
                )
            }"
        }
        typeName = clazzResp.typeName
    }

    var status: EnumResp? = null
    val statusCode: String
        get() = status?.code ?: ""
    val statusDesc: String
        get() = status?.name ?: ""

    /**
     * A null status yields the code "", which falls to the else branch like any code other than C
     * or D.
     */
    val statusTagBgRes: Int
        get() = when (statusCode) {
            "C" -> R.drawable.reventon_round_defaff_11dp_solid
            "D" -> R.drawable.reventon_round_eeeeee_11dp_solid
            else -> R.drawable.reventon_round_fff3db_11dp_solid
        }

    val statusTxtAppearance: Int
        get() =
            when (statusCode) {
                "C" -> R.style.reventon_font_12sp_00aecb
                "D" -> R.style.reventon_font_12sp_999999
                else -> R.style.reventon_font_12sp_f5bd4e
            }

    var grade: String = ""
    var during: String = ""
    var typeName: String = ""

    val lessons = mutableListOf<LessonBean>()
    val checkedLessons = mutableListOf<LessonBean>()
    fun updateLessons(lessons: List<LessonBean>) {
        this.lessons.clear()
        this.lessons.addAll(lessons)
    }
}
