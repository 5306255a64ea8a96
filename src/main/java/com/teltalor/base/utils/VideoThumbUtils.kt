/*
 * Grabs a frame from a video URI with MediaMetadataRetriever, saves it as a PNG in the app's
 * external cache and, if asked, compresses it with Luban before returning its path.
 * getVideoThumbPath chains getVideoThumbBitmap and saveBitmapFile and returns an empty string when
 * no frame could be read.
 */
package com.teltalor.base.utils

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Log
import com.teltalor.reventon.Engine
import java.io.File
import java.io.FileOutputStream
import top.zibin.luban.Luban

object VideoThumbUtils {

    fun getVideoThumbPath(
        context: Context,
        videoUri: Uri,
        name: String,
        position: Long = -1,
        needCompress: Boolean = true
    ): String {
        // With the default position of -1, getFrameAtTime receives a negative time and returns a
        // representative frame rather than one at a specific time.
        getVideoThumbBitmap(context, videoUri, position)?.let {
            val path = saveBitmapFile(context, it, name)
            Log.d("xxx", "==> getVideoThumbPath. path = $path")
            if (needCompress) {
                val file = Luban.with(Engine.getInstance().context)
                    .load(File(path)).get()!!
                val compressedPath = file.absolutePath
                Log.d("xxx", "==> getVideoThumbPath. compressedPath = $compressedPath")
                // The uncompressed PNG is deleted only when Luban returned a different file; if
                // the same path comes back, that file is the result and is kept.
                if (compressedPath != File(path).absolutePath && File(path).exists()) {
                    File(path).delete()
                }

                return compressedPath
            } else {
                return path
            }
        }

        return ""
    }

    fun getVideoThumbPath(context: Context, videoUri: Uri, name: String): String {
        return getVideoThumbPath(context, videoUri, name, -1)
    }

    fun getVideoThumbBitmap(videoUri: Uri): Bitmap? {
        return this.getVideoThumbBitmap(Engine.getInstance().context, videoUri)
    }

    fun getVideoThumbBitmap(context: Context, videoUri: Uri, position: Long = -1): Bitmap? {
        var bitmap: Bitmap? = null
        //实例化MediaMetadataRetriever对象
        val mediaMetadataRetriever = MediaMetadataRetriever()

        // A failure to open the source or read a frame leaves bitmap null instead of throwing.
        try {
            //设置视频数据源
            mediaMetadataRetriever.setDataSource(context, videoUri)
            // The position is in microseconds, as getFrameAtTime expects.
            bitmap = mediaMetadataRetriever.getFrameAtTime(position)
        } catch (e: RuntimeException) {
            //无法读取时返回 null
        } finally {
            // Errors raised by release are swallowed, so cleanup never replaces the returned
            // result.
            try {
                mediaMetadataRetriever.release();
            } catch (e: RuntimeException) {
            }
        }

        return bitmap
    }

    private fun saveBitmapFile(context: Context, bitmap: Bitmap, name: String): String {
        // The same name always maps to the same cache file, so an earlier thumbnail with that name
        // is deleted and replaced.
        val file = File(context.externalCacheDir.toString() + "/" + name + ".png")
        if (file.exists()) {
            file.delete()
        }
        // Write errors are only logged, and the path is returned whether or not the PNG was
        // written.
        try {
            val out = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.flush()
            out.close()
        } catch (e: Exception) {
            Log.d("xxx", "excption = ${e.message}")
        }

        return file.absolutePath
    }
}
