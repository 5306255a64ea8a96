/*
 * Callback receiving bytes written so far and total length during an upload.
 */
package com.teltalor.base.fileupload;

public interface UploadProgressListener {

    void uploadProgress(long bytesWritten, long contentLength);

}
