/*
 * Holds one sale record with a default for every property, so an absent value becomes an empty
 * string or zero; two helpers turn numeric strings into non-negative floats.
 */
package com.qualaren.ycl.teacher.http.resp

import kotlin.math.abs

/**
 * Amount and hour properties such as total, fact and refundHour are strings and can be passed to
 * the helpers below.
 */
data class SaleListResp(
    val id: String = "",
    val modifier: String = "",
    val creator: String = "",
    val gmtCreated: String = "",
    val gmtModified: String = "",
    val custId: Int = 0,
    val custName: String = "",
    val rootCustId: Int = 0,
    val studentId: Int = 0,
    val studentName: String = "",
    val phone: String = "",
    val total: String = "",
    val discount: String = "",
    val fact: String = "",
    val totalHour: String = "",
    val buyClassHour: String = "",
    val giveHour: String = "",
    val orgCustId: Int = 0,
    val status: String = "",
    val classId: Long = 0L,
    val className: String = "",
    val courseId: Long = 0L,
    val courseName: String = "",
    val level: Long = 0L,
    val levelName: String = "",
    val bdCustId: Int = 0,
    val bdCustName: String = "",
    val refundAmt: String = "",
    val refundHour: String = "",
    val orderType: String = "",
    val transNo: String = "",
    val orderAt: String = "",
    val remark: String = "",

    ) {
    /** 保证数值为正 无法解析时返回0 */
    fun getAbsoluteValueOrZero(values: String): Float {
        // Example: "-12.5" returns 12.5, while "" or "abc" returns 0f.
        return values.toFloatOrNull()?.let { abs(it) } ?: 0f
    }

    /** 保证数值为正 但是可能为空 */
    fun getAbsoluteValueOrNull(values: String): Float? {
        // An unparsable string yields null, which keeps it apart from a real zero.
        return values.toFloatOrNull()?.let { abs(it) }
    }

}
