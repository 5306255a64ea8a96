/*
 * Maps a class response to a list item, and turns the status code into a tag background and text
 * style.
 */
package com.qualaren.ycl.clazz_api.bean

import com.teltalor.base.http.resp.EnumResp
import com.qualaren.ycl.clazz_api.R
import com.qualaren.ycl.clazz_api.http.resp.MyClazzResp

class MyClazzBean (
    val id: String = "", // ID
    val name: String = "", // 课程名
    val type: String = "", // 课程类型
    /**
     * 总课时
     */
    val totalClazzHour: Float,


    /**
     * 已完成课程时长
     */
    val finishedClazzHour: Float
){
    /**
     * The response's defId is converted to a string for id.
     */
    constructor(myClazzResp: MyClazzResp): this(
        id = myClazzResp.defId.toString(),
        name = myClazzResp.defName,
        type = myClazzResp.classTypeName,
        totalClazzHour = myClazzResp.totalClassHour,
        finishedClazzHour = myClazzResp.finishClassHour
    )

    val grade: String = "" // 年级
    var status: EnumResp? = null

    /**
     * Empty when no status has been set, which falls to the default styling branch.
     */
    val statusCode: String
        get() = status?.code ?: ""



    val statusDesc: String
        get() = status?.name ?: ""

    /**
     * U and F get their own drawables; any other code, including empty, uses the third.
     */
    val statusTagBgRes: Int get() {
        return when(statusCode){
            "U" -> R.drawable.reventon_round_defaff_11dp_solid
            "F" -> R.drawable.reventon_round_eeeeee_11dp_solid
            else -> R.drawable.reventon_round_fff3db_11dp_solid
        }
    }

    /**
     * Follows the same U, F and default split as statusTagBgRes.
     */
    val statusTxtAppearance: Int get() {
        return when(statusCode){
            "U" -> R.style.reventon_font_12sp_00aecb
            "F" -> R.style.reventon_font_12sp_999999
            else -> R.style.reventon_font_12sp_f5bd4e
        }
    }
}
