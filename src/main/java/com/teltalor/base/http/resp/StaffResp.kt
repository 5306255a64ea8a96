/*
 * Carries one staff member's record from an HTTP response: identity, organization links,
 * employment dates and flags choosing which details to show.
 */
package com.teltalor.base.http.resp

/**
 * Only staffCustId lacks a default, so callers must pass it, possibly as null.
 */
data class StaffResp(
    val id: String = "",
    val phone: String = "",  //手机号
    val staffCustId: Int?, //员工id
    val orgCusId: Int = 0, //所在机构id
    val rootCustId: Int = 0, // 根机构id
    val treeCode: String = "",
    val name: String = "", // 用户名
    val entryDate: String = "", // 入职日期
    val resignDate: String = "", // 离职日期
    val nameSpell: String = "", // 名字拼音
    val orgExpireAt: String = "", // 到期时间
    val directSuperiorName: String = "", // 直接上级
    val checkDepartmentSec: Boolean = false, // 隐藏员工编号
    val isNeedDepartmentAll: Boolean = false, // 上级所有机构
    val isNeedWorkPlaceName: Boolean = false, // 上级所有岗位
    val isNeedReportObject: Boolean = false, // 汇报对象
    val isNeedJob: Boolean = false,
    val employeeStatus: String = ""
)
