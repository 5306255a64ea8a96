/*
 * Streams a Bitmap as an OkHttp request body, compressing it straight into the sink in the chosen
 * format and reporting a matching image content type.
 */
package com.teltalor.base.fileupload

import android.graphics.Bitmap

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import okio.BufferedSink

class BitmapRequestBody(
    private val bitmap: Bitmap,
    private val format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
) : RequestBody() {

    override fun contentType(): MediaType? {
        val mediaType = when (format) {
            Bitmap.CompressFormat.PNG -> "image/png"
            Bitmap.CompressFormat.WEBP -> "image/webp"
            else -> "image/jpeg"
        }
        return mediaType.toMediaTypeOrNull()
    }

    override fun writeTo(sink: BufferedSink) {
        // Quality is fixed at 100, which PNG ignores. contentLength is not overridden, so the
        // length stays unknown (-1).
        bitmap.compress(format, 100, sink.outputStream())
    }
}
