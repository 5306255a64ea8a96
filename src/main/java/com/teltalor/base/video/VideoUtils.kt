/*
 * Decides whether a video file is large enough to compress first.
 */
package com.teltalor.base.video

import java.io.File

object VideoUtils {
    /** Videos above this size are compressed before upload. */
    private const val COMPRESS_THRESHOLD_BYTES = 20L * 1024 * 1024

    fun needCompress(path: String): Boolean {
        // 20 MiB is 20971520 bytes; a missing file has length 0 and is never compressed.
        return File(path).length() > COMPRESS_THRESHOLD_BYTES
    }
}
