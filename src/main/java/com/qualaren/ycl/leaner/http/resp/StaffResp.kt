/*
 * Holds one staff record as plain values (ids, phone, name, dates, superior, status) plus flags
 * for which selection options are needed, with every field except one defaulting to an empty
 * string, zero or false.
 */
package com.qualaren.ycl.leaner.http.resp

/**
 * staffCustId has no default, so each constructor call must pass it, and unlike the other ids it
 * may be null.
 */
data class StaffResp(
    val id: String = "",
    val phone: String = "",
    val staffCustId: Int?, //集团/机构 id 班级id 个人的 id
    val orgCusId: Int = 0, // 机构id  机构用户用这个
    val rootCustId: Int = 0, // 集团id  集团用户用这个
    val treeCode: String = "",
    val name: String = "",
    val entryDate: String = "",
    val resignDate: String = "",
    val nameSpell: String = "",
    val orgExpireAt: String = "",
    val directSuperiorName: String = "",
    val checkDepartmentSec: Boolean = false, //是否需要选择二级部门
    val isNeedDepartmentAll: Boolean = false, //部门是否需要选择全部部门选项（默认不需要）
    val isNeedWorkPlaceName: Boolean = false, //是否需要选择工作地点（默认不需要）
    val isNeedReportObject: Boolean = false, //是否需要选择汇报对象（默认不需要）
    val isNeedJob: Boolean = false, //是否需要选择岗位选项（默认不需要）
    val employeeStatus:String = ""
)
