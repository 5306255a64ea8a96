/*
 * Decorates a request body so each chunk written to the network sink is counted and reported with
 * the expected total; content type and length pass straight through from the delegate.
 */
package com.teltalor.base.fileupload

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer

/**
 * Wraps a request body and reports to the listener how many bytes have been written so far.
 */
class UploadFileRequestBody(
    private val delegate: RequestBody,
    private val progressListener: UploadProgressListener
) : RequestBody() {

    override fun contentType(): MediaType? = delegate.contentType()

    override fun contentLength(): Long = delegate.contentLength()

    override fun writeTo(sink: BufferedSink) {
        // This is -1 when the delegate cannot tell its length, and the listener then receives -1
        // as the total.
        val total = contentLength()
        // A fresh counting sink is built for each writeTo call, so a repeated write counts again
        // from zero.
        val countingSink = object : ForwardingSink(sink) {
            private var written = 0L

            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                written += byteCount
                progressListener.uploadProgress(written, total)
            }
        }.buffer()
        delegate.writeTo(countingSink)
        // The buffered wrapper holds bytes until flushed; without this the last chunk would
        // neither reach the request nor be reported.
        countingSink.flush()
    }
}
