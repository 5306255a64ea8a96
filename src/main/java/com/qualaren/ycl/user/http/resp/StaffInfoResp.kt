/*
 * Holds one staff member's profile, including organisation, direct superior, face path and teacher
 * and admin flags, as an immutable response value.
 */
package com.qualaren.ycl.user.http.resp

/**
 * Every property has a default, so it can be built with no arguments; equality and copy cover all
 * sixteen fields.
 */
data class StaffInfoResp(
    val id: String = "",
    val rootCustId: Int = 0,
    val name: String = "",
    val nameSpell: String = "",
    val phone: String = "",
    val staffCustId: Int = 0,
    val directSuperiorName: String = "",
    val gender: String = "",
    val entryDate: String = "",
    val orgCusId: Int = 0,
    val orgCustName: String = "",
    val facePath: String = "",
    val teacher: Boolean = false,  //是否为老师身份
    val admin: Boolean = false,  //默认false,true代表是管理员
    val genderName: String = "", //性别描述
    val custCode: String = ""
)
