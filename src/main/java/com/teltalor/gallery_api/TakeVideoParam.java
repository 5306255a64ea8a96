/*
 * Carries the options for recording a video through a Parcel: a tag plus flags for thumbnail,
 * upload, the second upload variant and compression. From code, instances come only from the
 * nested Builder. Unlike the other params here, it writes booleans as ints rather than bytes and
 * puts the tag first. writeToParcel and the Parcel constructor must therefore keep the order tag,
 * thumb, upload, uploadV2, compress. All builder flags default to false, including upload and
 * compression, which PickerParam's builder defaults to true.
 */
package com.teltalor.gallery_api;

import android.os.Parcel;
import android.os.Parcelable;

public class TakeVideoParam implements Parcelable {
    private String tag;
    private boolean needVideoThumb;
    private boolean needVideoUpload;
    private boolean needVideoUploadV2;
    private boolean needCompress;

    private TakeVideoParam() {
    }

    public static final Creator<TakeVideoParam> CREATOR = new Creator<TakeVideoParam>() {
        public TakeVideoParam createFromParcel(Parcel source) {
            return new TakeVideoParam(source);
        }
        public TakeVideoParam[] newArray(int size) {
            return new TakeVideoParam[size];
        }
    };

    public String getTag() {
        return tag;
    }

    public boolean isNeedVideoThumb() {
        return needVideoThumb;
    }

    public boolean isNeedVideoUpload() {
        return needVideoUpload;
    }

    public boolean isNeedVideoUploadV2() {
        return needVideoUploadV2;
    }

    public boolean isNeedCompress() {
        return needCompress;
    }

    /**
     * Reads each flag with == 1, so any stored int other than 1 becomes false; the order must
     * match writeToParcel exactly.
     */
    protected TakeVideoParam(Parcel in) {
        tag = in.readString();
        needVideoThumb = in.readInt() == 1;
        needVideoUpload = in.readInt() == 1;
        needVideoUploadV2 = in.readInt() == 1;
        needCompress = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tag);
        dest.writeInt(needVideoThumb ? 1 : 0);
        dest.writeInt(needVideoUpload ? 1 : 0);
        dest.writeInt(needVideoUploadV2 ? 1 : 0);
        dest.writeInt(needCompress ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static class Builder {
        private String tag;
        /**
         * The builder's field names lack the video prefix; build maps needThumb to needVideoThumb,
         * needUpload to needVideoUpload and needUploadV2 to needVideoUploadV2.
         */
        private boolean needThumb;
        private boolean needUpload;
        private boolean needUploadV2;
        private boolean needCompress;

        /**
         * Only the tag is required; every flag stays false until its setter is called.
         */
        public Builder(String tag) {
            this.tag = tag;
        }

        public Builder setNeedThumb(boolean needThumb) {
            this.needThumb = needThumb;
            return this;
        }

        public Builder setNeedUpload(boolean needUpload) {
            this.needUpload = needUpload;
            return this;
        }

        public Builder setNeedUploadV2(boolean needUploadV2) {
            this.needUploadV2 = needUploadV2;
            return this;
        }

        public Builder setCompress(boolean needCompress){
            this.needCompress = needCompress;
            return this;
        }

        public TakeVideoParam build() {
            TakeVideoParam param = new TakeVideoParam();

            param.tag = this.tag;
            param.needVideoThumb = this.needThumb;
            param.needVideoUpload = this.needUpload;
            param.needVideoUploadV2 = this.needUploadV2;
            param.needCompress = this.needCompress;

            return param;
        }
    }
}
