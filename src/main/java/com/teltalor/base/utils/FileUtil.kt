/*
 * Computes the cache paths for a video's compressed and fast-start copies, creating the cache
 * folder first when it is missing.
 */
package com.teltalor.base.utils

import com.teltalor.reventon.util.FileUtils
import java.io.File

/**
 * Paths of the files made from a video before upload. They are derived from the source name, so
 * the same source always maps to the same files.
 */
object FileUtil {

    /** Where the compressed copy of the video goes: "<name>_compress.mp4" in the video cache. */
    fun getVideoCompressPath(source: File): String = videoCachePath(source, "_compress")

    /** Where the fast-start copy of the video goes: "<name>_qt.mp4" in the video cache. */
    fun getVideoCompressQtPath(source: File): String = videoCachePath(source, "_qt")

    private fun videoCachePath(source: File, suffix: String): String {
        val root = File(FileUtils.getCacheFilePath("video"))
        if (!root.exists()) {
            root.mkdirs()
        }
        // The source's extension is dropped and .mp4 added, so /a/clip.mov gives
        // clip_compress.mp4; sources with the same base name in different folders share one output
        // path.
        return File(root, source.nameWithoutExtension + suffix + ".mp4").absolutePath
    }
}
