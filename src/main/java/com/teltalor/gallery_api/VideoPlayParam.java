/*
 * Carries what a video player needs through a Parcel: a video URI string and whether downloading
 * is allowed. It is built through the nested Builder, whose no-argument constructor leaves the URI
 * null until setVideoUri is called. writeToParcel stores the URI and then an int flag, and the
 * Parcel constructor reads them back in that same order.
 */
package com.teltalor.gallery_api;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoPlayParam implements Parcelable{

    private String videoUri;
    private boolean allowDownload = false;

    private VideoPlayParam() {}

    protected VideoPlayParam(Parcel in) {
        videoUri = in.readString();
        // Any positive int counts as allowed, though writeToParcel only ever writes 1 or 0.
        allowDownload = in.readInt() > 0;
    }

    public static final Creator<VideoPlayParam> CREATOR = new Creator<VideoPlayParam>() {
        @Override
        public VideoPlayParam createFromParcel(Parcel in) { return new VideoPlayParam(in); }

        @Override
        public VideoPlayParam[] newArray(int size) {
            return new VideoPlayParam[size];
        }
    };

    public String getVideoUri() {
        return videoUri;
    }

    public boolean isAllowDownload() {
        return allowDownload;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoUri);

        // The flag is written as an int, not a byte, so the reader above must use readInt to stay
        // aligned.
        if (allowDownload) dest.writeInt(1);
        else dest.writeInt(0);
    }

    public static class Builder{
        private String videoUri;
        private boolean isAllowDownload = false;

        public Builder() {
        }

        public Builder setVideoUri(String videoUri) {
            this.videoUri = videoUri;
            return this;
        }

        public Builder setAllowDownload(boolean allowDownload) {
            isAllowDownload = allowDownload;
            return this;
        }

        /**
         * Copies the builder's URI and download flag; download stays false unless
         * setAllowDownload(true) was called.
         */
        public VideoPlayParam build(){
            VideoPlayParam firstRegisterParam = new VideoPlayParam();

            firstRegisterParam.videoUri = videoUri;
            firstRegisterParam.allowDownload = isAllowDownload;

            return firstRegisterParam;
        }

    }

}
