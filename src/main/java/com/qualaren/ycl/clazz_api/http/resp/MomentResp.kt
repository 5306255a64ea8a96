/*
 * Holds one moment record as immutable values; every field defaults to an empty string or zero, so
 * the class can be built with no arguments.
 */
package com.qualaren.ycl.clazz_api.http.resp

/**
 * As a data class, its equality, hashCode and copy cover all sixteen fields.
 */
data class MomentResp(
    val id: String = "",
    val modifier: String = "",
    val creator: String = "",
    val gmtCreated: String = "",
    val gmtModified: String = "",
    val rootCustId: Int = 0,
    val clsDefId: Long = 0L,
    val orgCustId: Int = 0,
    val content: String = "",
    val type: String = "",
    val custName: String = "",
    val custId: Int = 0,
    val desc: String = "",
    val title: String = "",
    val total: Int = 0,
    val finish: Int = 0
)
