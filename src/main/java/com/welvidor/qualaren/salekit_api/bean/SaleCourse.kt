/*
 * Holds one course record, with every field defaulted so a value missing from the response falls
 * back to an empty string or zero; isVideoCourse classifies a course by its type code.
 */
package com.welvidor.qualaren.salekit_api.bean

/**
 * 课程
 */
data class SaleCourse(
    val id: String = "",
    val modifier: String = "",
    val creator: String = "",
    val gmtCreated: String = "",
    val gmtModified: String = "",
    val rootCustId: Int = 0,
    val custId: Int = 0,
    val title: String = "",
    val coverPhoto: String = "",
    val intro: String = "",
    val channelCode: String = "",
    val channelId: Long = 0L,
    val rootChannelCode: String = "",
    val channelName: String = "",
    val sourceType: String = "",
    val type: String = "",
    val articleDetailId: Long = 0L,
    val publishDate: String = "",
    val publishCustId: Int = 0,
    val publishCustName: String = "",
    val rank: Int = 0,
    val status: String = "",
    val encryptId: String = "",
    val videoId: Long = 0L,
    val videoEncryptId: String = "",
    val isPublic: String = "",
    val hierarchy: String = ""
) {
    /**
     * Only the type codes "V" and "M" count as video; any other value, including the default empty
     * string, gives false.
     */
    fun isVideoCourse(): Boolean {
        return type == "V" || type == "M"
    }
}
