/*
 * Downloads videos by URL into a public DCIM folder with OkDownload and reports progress, success
 * and errors as EventBus events carrying the caller's tag. Each URL maps to a file named by its
 * MD5 plus an extension. The task writes to that name with ".tmp" appended, and only on completion
 * is the file renamed to its final name and passed to the media scanner. isDownloaded and
 * getDownloadedFilePath check only the final name, so a partial ".tmp" file never counts as
 * downloaded. isDownloading asks OkDownload about a task rebuilt from the same URL.
 */
package com.teltalor.base.utils

import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Log
import com.teltalor.base.event.DownloadErrorEvent
import com.teltalor.base.event.DownloadProgressEvent
import com.teltalor.base.event.DownloadSuccessEvent
import com.teltalor.base.ext.toMd5
import com.teltalor.reventon.Engine
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.StatusUtil
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.kotlin.enqueue4WithSpeed
import org.greenrobot.eventbus.EventBus
import java.io.File

object DownloadManager {

    const val TAG = "DownloadManager"

    private val videoTypes = arrayOf(
        "video/mp4",
        "video/avi",
        "video/quicktime",
        "video/webm",
        "video/x-ms-wmv"
    )

    private fun getDownloadDir(): File {
        // On vivo devices, files go straight into DCIM/Camera. On other devices they go into a
        // dedicated DCIM subfolder, which is created on first use; mkdir creates only that one
        // missing level.
        return when (Build.BRAND.toLowerCase()) {
            "vivo" -> File(
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM
                ).absolutePath + File.separator + "Camera"
            )
            else -> {
                val dir = File(
                    Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DCIM
                    ).absolutePath + File.separator + "艺年级"
                )
                if (!dir.exists()) dir.mkdir();
                dir
            }
        }
    }

    private fun getDestFile(fileName: String): File {
        return File(getDownloadDir().absolutePath + File.separator + fileName)
    }

    fun isDownloaded(url: String): Boolean {
        return getDestFile(getUrlFileName(url)).exists()
    }

    fun getDownloadedFilePath(url: String): String {
        return getDestFile(getUrlFileName(url)).absolutePath
    }

    fun isDownloading(url: String): Boolean {
        return StatusUtil.isSameTaskPendingOrRunning(getDownloadTask(url))
    }

    fun download(url: String, tag: String) {
        val task = getDownloadTask(url)
        // Set by the info-ready callback and read by the progress callback, so progress events are
        // posted only after the total length is known and is greater than zero.
        var totalSize = 0L
        task.enqueue4WithSpeed(onInfoReadyWithSpeed = { _, info, _, _ ->
            totalSize = info.totalLength
            EventBus.getDefault()
                .post(DownloadProgressEvent(tag, info.totalOffset, info.totalLength))
        }, onProgressWithSpeed = { _, currentOffset, taskSpeed ->
            if (totalSize > 0L) {
                Log.d(TAG, "==> download progress. tag = $tag, offeset = $currentOffset")
                EventBus.getDefault()
                    .post(DownloadProgressEvent(tag, currentOffset, totalSize))
            }

        })
        { task, cause, realCause, _ ->
            when (cause) {
                // The temporary file is renamed before the success event is posted, so a listener
                // that reacts by calling isDownloaded or getDownloadedFilePath finds the final
                // file.
                EndCause.COMPLETED -> {
                    renameDownloadTmpFile(url)
                    EventBus.getDefault()
                        .post(DownloadSuccessEvent(tag))
                }
                else -> {}
            }
            // The error event is posted whenever realCause is non-null, whatever cause was
            // reported; a null localized message is sent as an empty string.
            if (realCause != null) {
                realCause.printStackTrace()
                EventBus.getDefault()
                    .post(
                        DownloadErrorEvent(
                            tag, realCause.localizedMessage
                                ?: ""
                        )
                    )
            }
        }
    }

    private fun getDownloadTask(url: String): DownloadTask {
        // setPassIfAlreadyCompleted(false) makes the task download again even if OkDownload has
        // already completed it. The ".tmp" file name keeps the final name absent until the rename.
        return DownloadTask.Builder(url, getDownloadDir())
            .setFilename(getUrlTmpFileName(url))
            .setPassIfAlreadyCompleted(false)
            .build()
    }

    private fun getUrlFileName(url: String): String {
        // The extension is everything after the URL's last dot: a URL ending in "clip.mov" gives
        // "<md5>.mov", and a URL with no dot at all gives "<md5>.mp4".
        return url.toMd5() + "." + if (url.contains(".")) url.substring(
            url.lastIndexOf(".") + 1
        ) else "mp4"
    }

    private fun getUrlTmpFileName(url: String): String {
        return getUrlFileName(url) + ".tmp"
    }

    internal fun renameDownloadTmpFile(url: String): Boolean {
        // Returns false without touching anything when no ".tmp" file exists. The album is
        // notified whatever the rename returned.
        val oldFile = File(getDownloadDir().absolutePath + File.separator + getUrlTmpFileName(url))
        if (oldFile.exists()) {
            val desFile = File(getDownloadDir().absolutePath + File.separator + getUrlFileName(url))
            val renameResult = oldFile.renameTo(desFile)
            Log.d(TAG, "==> renameResult = $renameResult")
            notifyAlbum(desFile)
            return renameResult
        } else {
            return false
        }
    }

    fun notifyAlbum(file: File) {
        // Sends a scan broadcast for the single file, then also scans the whole download directory
        // path, using the video MIME types listed above.
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        intent.data = Uri.fromFile(file)
        Engine.getInstance().context.sendBroadcast(intent)
        MediaScannerConnection.scanFile(Engine.getInstance().context, arrayOf(
            getDownloadDir().absolutePath
        ), videoTypes) { _, _ ->
            Log.d(TAG, "===> scan complete.")
        }
    }

    fun notifyAlbum(url: String) {
        val destFile = getDestFile(getUrlFileName(url))
        notifyAlbum(destFile)
    }
}
