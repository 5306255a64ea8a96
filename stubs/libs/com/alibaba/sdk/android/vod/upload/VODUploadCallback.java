// Stand-in for the Aliyun VOD upload SDK (com.alibaba.sdk.android.vod.upload): the events
// VODUploadClientImpl reports while it uploads; each does nothing unless overridden.
package com.alibaba.sdk.android.vod.upload;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodUploadResult;

/**
 * The SDK also reports onUploadRetry and onUploadRetryResume; this stub has neither.
 */
public abstract class VODUploadCallback {

    public void onUploadSucceed(UploadFileInfo info, VodUploadResult result) {
    }

    public void onUploadFailed(UploadFileInfo info, String code, String message) {
    }

    public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
    }

    public void onUploadTokenExpired() {
    }

    public void onUploadStarted(UploadFileInfo uploadFileInfo) {
    }
}
