/*
 * A mutable pair whose fields are both null until set, so a reader sees null for any value not
 * filled.
 */
package com.qualaren.ycl.video_api.bean

/**
 * 视频播放凭证: the VOD video id and its play auth.
 */
class VideoAuth {
    var videoId: String? = null
    var playAuth: String? = null
}
