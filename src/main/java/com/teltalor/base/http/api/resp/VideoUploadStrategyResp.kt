/*
 * Carries a video upload strategy reply; each field has an empty or zero default.
 */
package com.teltalor.base.http.api.resp

data class VideoUploadStrategyResp(
    val name: String = "",
    val url: String = "",
    val uploadUrl: String = "",
    val id: Long = 0L
)
