// Stand-in for the Aliyun VOD upload SDK (com.alibaba.sdk.android.vod.upload): the result passed to
// VODUploadCallback.onUploadSucceed; the callers read nothing from it.
package com.alibaba.sdk.android.vod.upload.model;

/**
 * Empty here; the SDK's result carries the uploaded video's id.
 */
public class VodUploadResult {
}
