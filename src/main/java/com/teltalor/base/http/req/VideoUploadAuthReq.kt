/*
 * Request body that carries only the file name for a video upload call.
 */
package com.teltalor.base.http.req

data class VideoUploadAuthReq(
    val fileName: String
)
