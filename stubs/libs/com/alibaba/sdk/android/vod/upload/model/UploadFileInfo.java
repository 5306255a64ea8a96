// Stand-in for the Aliyun VOD upload SDK (com.alibaba.sdk.android.vod.upload): one file queued on
// VODUploadClientImpl.
package com.alibaba.sdk.android.vod.upload.model;

/**
 * Holds only the path; the SDK's also tracks status, endpoint, bucket and object.
 */
public class UploadFileInfo {

    private final String mFilePath;

    public UploadFileInfo(String filePath) {
        mFilePath = filePath;
    }

    public String getFilePath() {
        return mFilePath;
    }
}
