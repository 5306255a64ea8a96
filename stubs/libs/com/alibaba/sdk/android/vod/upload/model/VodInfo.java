// Stand-in for the Aliyun VOD upload SDK (com.alibaba.sdk.android.vod.upload): the video's
// metadata handed with a file to VODUploadClientImpl.addFile; the callers set none of it.
package com.alibaba.sdk.android.vod.upload.model;

/**
 * No fields here; the SDK's VodInfo carries title, description, category and tags.
 */
public class VodInfo {
}
