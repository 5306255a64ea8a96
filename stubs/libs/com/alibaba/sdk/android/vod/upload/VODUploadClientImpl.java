// Stand-in for the Aliyun VOD upload SDK (com.alibaba.sdk.android.vod.upload): instead of the OSS
// protocol it sends each queued file with one HTTP PUT to the upload address that the server gave,
// with the upload auth in the Authorization header, on a background thread, and reports the
// outcome through VODUploadCallback (HTTP 401 counts as an expired token).
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.alibaba.sdk.android.vod.upload.model.VodUploadResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class VODUploadClientImpl {

    private final List<UploadFileInfo> mFiles = new ArrayList<>();
    private VODUploadCallback mCallback;
    private String mUploadAuth;
    private String mUploadAddress;

    public VODUploadClientImpl(Context context) {
    }

    public void init(VODUploadCallback callback) {
        mCallback = callback;
    }

    public void addFile(String filePath, VodInfo vodInfo) {
        mFiles.add(new UploadFileInfo(filePath));
    }

    /** Called from onUploadStarted with the values for that file. */
    public void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress) {
        mUploadAuth = uploadAuth;
        mUploadAddress = uploadAddress;
    }

    public void start() {
        final List<UploadFileInfo> files = new ArrayList<>(mFiles);
        mFiles.clear();
        new Thread(() -> {
            for (UploadFileInfo info : files) {
                upload(info);
            }
        }, "vod-upload").start();
    }

    private void upload(UploadFileInfo info) {
        mUploadAuth = null;
        mUploadAddress = null;
        mCallback.onUploadStarted(info);
        if (mUploadAddress == null || mUploadAddress.isEmpty()) {
            mCallback.onUploadFailed(info, "NoUploadAddress", "no upload address for " + info.getFilePath());
            return;
        }
        File file = new File(info.getFilePath());
        long total = file.length();
        HttpURLConnection conn = null;
        try {
            // The address is opened as a plain URL here. The SDK instead takes Base64-encoded JSON
            // naming the OSS endpoint, bucket and object key, and reads the auth as Base64-encoded
            // credentials.
            conn = (HttpURLConnection) new URL(mUploadAddress).openConnection();
            conn.setRequestMethod("PUT");
            conn.setDoOutput(true);
            conn.setFixedLengthStreamingMode(total);
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            if (mUploadAuth != null) {
                conn.setRequestProperty("Authorization", mUploadAuth);
            }
            long sent = 0;
            try (InputStream in = new FileInputStream(file); OutputStream out = conn.getOutputStream()) {
                byte[] buf = new byte[64 * 1024];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    sent += n;
                    mCallback.onUploadProgress(info, sent, total);
                }
            }
            int code = conn.getResponseCode();
            if (code >= 200 && code < 300) {
                mCallback.onUploadSucceed(info, new VodUploadResult());
            } else if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                mCallback.onUploadTokenExpired();
            } else {
                mCallback.onUploadFailed(info, String.valueOf(code), conn.getResponseMessage());
            }
        } catch (Exception e) {
            // The SDK retries failed requests and reports onUploadRetry. Here a failure is
            // reported once, with the exception's class name as the code.
            mCallback.onUploadFailed(info, e.getClass().getSimpleName(), e.getMessage());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
