/*
 * Student row data built from a LeanerListResp, with gender letters mapped to sex codes.
 */
package com.qualaren.ycl.leaner.bean

import com.teltalor.base.BaseDefine
import com.teltalor.reventon.util.ResUtils
import com.qualaren.ycl.leaner.Define
import com.qualaren.ycl.leaner.R
import com.qualaren.ycl.leaner.http.resp.LeanerListResp

/**
 * 学员
 */
data class LeanerBean(val name: String, //学生姓名
                      @BaseDefine.Sex var sex: Int = 0, //性别 1男 2女
                      val total: Float = 0f, //总课时
                      val given: Float = 0f,//赠送课时
                      val finished: Float = 0f, //已上课时
                      val balance: Float = 0f, //学员余额
                      @Define.LessonStatus val status: Int = 0) { //学员课程状态


    /**
     * Sex and status are passed as 0; sex is replaced below, but status stays 0.
     */
    constructor(leanerListResp: LeanerListResp) : this(leanerListResp.studentName, 0, leanerListResp.totalHour,
            leanerListResp.giveHour, leanerListResp.finished, leanerListResp.balance, 0) {
        id = leanerListResp.id
        studentId = leanerListResp.studentId
        // "F" gives 2 and "M" gives 1; any other value gives 0.
        sex = when (leanerListResp.gender) {
            "F" -> 2
            "M" -> 1
            else -> 0
        }
    }

    var id: Long = 0//学生关系id
    var studentId: String = ""

    /**
     * For example, total 10 and finished 3.5 give 6.5; given is not added, and the result is
     * negative when finished exceeds total.
     */
    val remain: Float
        get() = total - finished

    /**
     * Only 1 and 2 map to text; 0, which the list constructor always sets, gives null.
     */
    fun getStatusText(): String? {
        return when (status) {
            1 -> ResUtils.getString(R.string.leaner_lesson_normal)
            2 -> ResUtils.getString(R.string.leaner_lesson_stop)
            else -> null
        }
    }

    /**
     * Returns 0 for unknown status, so callers must skip applying the style.
     */
    fun getStatusStyleRes(): Int {
        return when (status) {
            1 -> R.style.reventon_font_12sp_00aecb
            2 -> R.style.reventon_font_12sp_999999
            else -> 0
        }
    }

    fun getStatusBgRes(): Int {
        return when (status) {
            1 -> R.drawable.reventon_round_defaff_11dp_solid
            2 -> R.drawable.reventon_round_eeeeee_11dp_solid
            else -> 0
        }
    }
}
