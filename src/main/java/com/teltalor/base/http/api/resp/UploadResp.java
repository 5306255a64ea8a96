/*
 * Pairs of getters and setters over four strings; each stays null unless the answer sets it, so
 * callers read the one that their kind of upload fills.
 */
package com.teltalor.base.http.api.resp;

/**
 * Result of an upload: url of the stored file, or for a VOD upload the mediaId and videoId.
 */
public class UploadResp {
    private String url;
    private String name;
    /**
     * Comes with videoId, the same pair that MultipleDataResp carries for a media item.
     */
    private String mediaId;
    private String videoId;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
