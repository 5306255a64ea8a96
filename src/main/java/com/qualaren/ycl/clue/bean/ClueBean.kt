/*
 * Holds one clue's display data, built from a ClueResp by the secondary constructor. That
 * constructor maps gender codes to the sex Int, parses timestamp strings into Dates, turns null
 * text into empty strings and copies the menu entries. The computed icon properties read sex and
 * studentId each time they are accessed.
 */
package com.qualaren.ycl.clue.bean

import com.teltalor.base.BaseDefine
import com.teltalor.reventon.util.ResUtils
import com.teltalor.reventon.util.TimeUtils
import com.qualaren.ycl.clue.R
import com.qualaren.ycl.clue.http.resp.ClueResp
import com.qualaren.ycl.clue_api.bean.FollowBean
import com.qualaren.ycl.clue_api.http.resp.ClueOpeMenu
import com.qualaren.ycl.user_api.UserProxy
import java.util.Date

data class ClueBean(
    val id: Long,
    val name: String,
    @BaseDefine.Sex val sex: Int = 0,
    var modifyDate: Date? = null,
    var summary: String? = null
) {

    var phone = "" //手机号

    var advisor = ""  //顾问

    var isOwner = false //是否是我的

    var hasOwner = false //是否有顾问

    var source = ""  //来源

    var desire = ""  //意向度

    var birth = ""  //出生年月

    var visited = ""  //是否回访

    var grade = ""  //年级

    var email = ""

    var parentName = ""  //家长姓名

    var hasDemo = "" //是否试听

    var school = ""  //学校

    var homeAddress = ""

    var remark = ""  //备注

    var opes = mutableListOf<ClueOpeMenu>() //操作按钮

    var resp: ClueResp? = null //服务响应

    var studentId = ""

    var createDate: Date? = null //创建日期

    var visitedAt: Date? = null //回访日期

    /**
     * Sex 1 gives base_male and 2 gives base_female; any other value gives 0, which is not a valid
     * resource id.
     */
    val sexIconRes: Int
        get() = when (sex) {
            1 -> {
                R.drawable.base_male
            }
            2 -> {
                R.drawable.base_female
            }
            else -> 0
        }

    /**
     * A non-blank studentId picks the student icons, otherwise the circle avatars; only sex 2
     * picks female, so 0 and 1 both get the male variant.
     */
    val teacherStuLabel: Int
        get() {
            return if (studentId.isNotBlank()) {
                if (sex == 2) {
                    R.drawable.base_icon_student_female
                } else {
                    R.drawable.base_icon_student_male
                }
            } else {
                if (sex == 2) {
                    R.drawable.base_circle_female_avatar
                } else {
                    R.drawable.base_circle_male_avatar
                }
            }
        }

    /**
     * "M" maps to 1 and "F" to 2, anything else to 0. Data-class equality uses only id, name, sex,
     * modifyDate and summary.
     */
    constructor(clueResp: ClueResp) : this(
        clueResp.id,
        clueResp.name,
        when (clueResp.gender) {
            "M" -> 1
            "F" -> 2
            else -> 0
        }
    ) {
        this.resp = clueResp

        // A date is parsed only from a non-blank string, using the yyyy-MM-dd HH:mm:ss pattern;
        // otherwise it stays null.
        if (clueResp.gmtModified.isNullOrBlank().not()) {
            modifyDate = TimeUtils.toDate(clueResp.gmtModified, "yyyy-MM-dd HH:mm:ss")
        }

        if (clueResp.gmtCreated.isNullOrBlank().not()) {
            createDate = TimeUtils.toDate(clueResp.gmtCreated, "yyyy-MM-dd HH:mm:ss")
        }

        if (clueResp.visitedAt.isNullOrBlank().not()) {
            this.visitedAt = TimeUtils.toDate(clueResp.visitedAt, "yyyy-MM-dd HH:mm:ss")
        }

        phone = clueResp.phone ?: ""
        advisor = clueResp.advisorName ?: ""
        hasOwner = clueResp.advisorName.isNullOrEmpty().not()
        // isOwner stays false without an advisor; otherwise it is true only when the current
        // user's id equals advisorId.
        if (hasOwner) isOwner = UserProxy.user.id == clueResp.advisorId
        source = clueResp.sourceName ?: ""
        // A last trace overrides the gmtModified date parsed above, and sets summary.
        clueResp.lastTrace?.let {
            val follow = FollowBean(it)
            modifyDate = follow.date
            summary = follow.content
        }
        desire = clueResp.desireLevelName ?: ""
        birth = clueResp.birth ?: ""
        // Only exactly "Y" shows yes; null or any other value shows no. auditionStatus below
        // follows the same rule.
        visited = if (clueResp.visited == "Y") ResUtils.getString(R.string.reventon_yes) else ResUtils.getString(
            R.string.reventon_no
        )
        grade = clueResp.levelName ?: ""
        email = clueResp.email ?: ""
        parentName = clueResp.parentName ?: ""
        hasDemo = if (clueResp.auditionStatus == "Y") ResUtils.getString(R.string.reventon_yes) else ResUtils.getString(
            R.string.reventon_no
        )
        school = clueResp.school ?: ""
        homeAddress = clueResp.homeAddress ?: ""
        remark = clueResp.remark ?: ""

        clueResp.opers?.let {
            opes.addAll(it)
        }

        //学员编号
        studentId = clueResp.studentId ?: ""

    }

}
