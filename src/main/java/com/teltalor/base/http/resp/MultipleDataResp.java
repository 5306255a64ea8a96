/*
 * Describes one media item with its URLs, media and video ids and voice length; the isX checks
 * classify it by the exact mode string.
 */
package com.teltalor.base.http.resp;

/**
 * One media item of a {@link com.teltalor.base.bean.MultipleDataBean}; mode is "IMAGE", "VIDEO",
 * "VOICE" or "PDF".
 */
public class MultipleDataResp {
    private String mode;
    private String url;
    private String thumbUrl;
    private String mediaId;
    private String videoId;
    /** length of a voice recording */
    private int duration;

    /**
     * The constant comes first, so a null mode makes every check false instead of throwing;
     * matching is case-sensitive, so "image" is not an image.
     */
    public boolean isImage() {
        return "IMAGE".equals(mode);
    }

    public boolean isVideo() {
        return "VIDEO".equals(mode);
    }

    public boolean isVoice() {
        return "VOICE".equals(mode);
    }

    public boolean isPdf() {
        return "PDF".equals(mode);
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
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

    /**
     * Defaults to 0 when the JSON has no value, so any item without a duration reads as zero
     * length.
     */
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
