package com.welvidor.qualaren.salekit_api.bean

/**
 * 售卖素材对应的分类bean
 */
data class SaleCourseCategory(
    val id: String = "",
    val modifier: String = "",
    val creator: String = "",
    val gmtCreated: String = "",
    val gmtModified: String = "",
    val rootCustId: Int = 0,
    val custId: Int = 0,
    val code: String = "",
    val title: String = "",
    val name: String = "",
    val bigIcon: String = "",
    val rank: Int = 0,
    val pid: Long = 0,
    val intPathCode: String = "",
    val type: String = "",
    val flag: String = "",
    val isPublic: String = "",
    val exclusive: String = "",
    val edit: Boolean = false
)
