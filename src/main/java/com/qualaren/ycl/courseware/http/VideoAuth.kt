/*
 * Both values start null and stay null if the response lacks them.
 */
package com.qualaren.ycl.courseware.http

/**
 * The play auth of a VOD video, as the player's VidAuth takes it.
 */
class VideoAuth {
    var videoId: String? = null
    var playAuth: String? = null
}
