/*
 * Takes one frame from a video near a given time and scales it to the requested width and height.
 */
package com.teltalor.gallery.video.thumb.util

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri

object ThumbUtils {

    fun getBitmapAtFrame(
        context: Context,
        uri: Uri,
        frameTime: Long,
        width: Int,
        height: Int
    ): Bitmap {
        val mediaMetadataRetriever = MediaMetadataRetriever()
        mediaMetadataRetriever.setDataSource(context, uri)

        // 获取帧
        var frame = mediaMetadataRetriever.getFrameAtTime(
            frameTime,
            MediaMetadataRetriever.OPTION_CLOSEST_SYNC
        )

        // If scaling throws, the error is printed and the unscaled frame is returned.
        try {
            frame = Bitmap.createScaledBitmap(frame, width, height, false)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return frame
    }
}
