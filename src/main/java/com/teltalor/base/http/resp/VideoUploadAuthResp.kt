/*
 * Holds the nullable fields returned when requesting authorization to upload a video.
 */
package com.teltalor.base.http.resp

data class VideoUploadAuthResp(val videoId: String?,
                               val uploadAddress: String?, val uploadAuth: String?,
                               val mediaId: String?)
