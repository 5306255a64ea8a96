/*
 * Course row data for display, built from a CourseResp with hour counts turned into Float and
 * defId carried as a string courseId. The status code picks the tag background and text style, and
 * statusDesc reads classStatusEnum, which no constructor sets, so it is empty until assigned.
 */
package com.qualaren.ycl.leaner.bean

import com.teltalor.base.http.resp.EnumResp
import com.qualaren.ycl.clazz_api.R
import com.qualaren.ycl.leaner.http.resp.CourseResp

/**
 * 课程
 */
data class CourseBean(val name: String, //课程名称
                      val type: String, //班级类别
                      val status: String, //上课状态
                      val total: Float, //总课时
                      val finished: Float) { //已上课时

    var classStatusEnum: EnumResp? = null

    constructor(courseResp: CourseResp) : this(courseResp.defName, courseResp.classTypeName, courseResp.classStatus, courseResp.totalClassHour.toFloat(), courseResp.finishClassHour.toFloat()) {
        // This body runs after all property initializers, so the null initializer of courseId
        // below does not overwrite it; a null defId leaves courseId null.
        courseId = courseResp.defId?.toString()
    }

    var courseId: String? = null

    val statusDesc: String
        get() = classStatusEnum?.name ?: ""

    /**
     * Uses the same three-way branch on status as statusTxtAppearance, so a new code must be added
     * to both.
     */
    fun getStatusTagBgRes(): Int {
        return when (status) {
            "F" -> R.drawable.reventon_round_eeeeee_11dp_solid
            "U" -> R.drawable.reventon_round_defaff_11dp_solid
            else -> R.drawable.reventon_round_fff3db_11dp_solid
        }
    }

    val statusTxtAppearance: Int
        get() = when (status) {
            "F" -> R.style.reventon_font_12sp_999999
            "U" -> R.style.reventon_font_12sp_00aecb
            else -> R.style.reventon_font_12sp_f5bd4e
        }

}
