/*
 * Models one banner item as an immutable data class whose properties all have defaults, so an
 * omitted value becomes an empty string or zero.
 */
package com.qualaren.ycl.parent.http.resp

/**
 * As a data class, its equals, hashCode, toString and copy are generated from all twenty-five
 * constructor properties.
 */
data class BannerResp(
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
    val channelId: Long = 0,
    val rootChannelCode: String = "",
    val channelName: String = "",
    val sourceType: String = "",
    val type: String = "",
    val articleDetailId: Long = 0,
    val publishDate: String = "",
    val publishCustId: Int = 0,
    val publishCustName: String = "",
    val rank: Int = 0,
    val status: String = "",
    val encryptId: String = "",
    val isPublic: String = "",
    val hierarchy: String = ""
)
