/*
 * Holds the options for one media pick and moves them across a Parcel. The options are a maximum
 * count, crop and square-crop flags, camera, video mode, video thumbnail, two upload variants,
 * compression and a tag. From code, instances come only from the nested Builder, because the
 * no-argument constructor is private. build copies the builder's values but allows cropping only
 * when exactly one item may be picked. The Parcel constructor and writeToParcel share a fixed
 * order: maxNum as an int, then eight booleans as bytes, then the tag.
 */
package com.teltalor.gallery_api;

import android.os.Parcel;
import android.os.Parcelable;

public class PickerParam implements Parcelable {
    private int maxNum;
    private boolean needCrop;
    private boolean needCamera;
    private boolean cropSquare;
    private boolean isVideo;
    private boolean needVideoThumb;
    private boolean needUploadVideo;
    private boolean needUploadVideoV2;
    private boolean needCompressVideo;

    private String tag;

    private PickerParam() {}

    /**
     * Must read in the same order writeToParcel writes; each boolean byte is true when nonzero. A
     * new field has to be added at the same position in both methods, or every later field is
     * misread.
     */
    protected PickerParam(Parcel in) {
        maxNum = in.readInt();
        needCrop = in.readByte() != 0;
        needCamera = in.readByte() != 0;
        cropSquare = in.readByte() != 0;
        isVideo = in.readByte() != 0;
        needVideoThumb = in.readByte() != 0;
        needUploadVideo = in.readByte() != 0;
        needUploadVideoV2 = in.readByte() != 0;
        needCompressVideo = in.readByte() != 0;
        tag = in.readString();
    }

    public static final Creator<PickerParam> CREATOR = new Creator<PickerParam>() {
        @Override
        public PickerParam createFromParcel(Parcel in) { return new PickerParam(in); }

        @Override
        public PickerParam[] newArray(int size) {
            return new PickerParam[size];
        }
    };

    public int getMaxNum() { return maxNum; }

    public boolean isNeedCrop() {
        return needCrop;
    }

    public boolean isNeedCamera() {
        return needCamera;
    }

    public boolean isCropSquare() {
        return cropSquare;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public boolean isNeedVideoThumb() {
        return needVideoThumb;
    }

    public boolean isNeedUploadVideo() {
        return needUploadVideo;
    }

    public boolean isNeedUploadVideoV2() {
        return needUploadVideoV2;
    }

    public boolean isNeedCompressVideo() {
        return needCompressVideo;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(maxNum);
        dest.writeByte((byte) (needCrop ? 1 : 0));
        dest.writeByte((byte) (needCamera ? 1 : 0));
        dest.writeByte((byte) (cropSquare ? 1 : 0));
        dest.writeByte((byte) (isVideo ? 1 : 0));
        dest.writeByte((byte) (needVideoThumb ? 1 : 0));
        dest.writeByte((byte) (needUploadVideo ? 1 : 0));
        dest.writeByte((byte) (needUploadVideoV2 ? 1 : 0));
        dest.writeByte((byte) (needCompressVideo ? 1 : 0));
        dest.writeString(tag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static class Builder{
        /**
         * Builder defaults: one item, camera shown, upload and compression on; crop, square crop,
         * video mode, thumbnail and the V2 upload start off.
         */
        private int maxNum = 1;
        private boolean needCrop = false;
        private boolean needCamera = true;
        private boolean cropSquare = false;
        private boolean isVideo = false;
        private boolean needVideoThumb = false;
        private boolean needUploadVideo = true;
        private boolean needUploadVideoV2 = false;
        private boolean needCompressVideo = true;
        private String tag;

        /**
         * The tag is the only required argument; every other option falls back to the defaults
         * above.
         */
        public Builder(String tag){
            this.tag = tag;
        }

        /**
         * No range check is made; build uses the value as given, and only whether it equals 1
         * affects cropping.
         */
        public Builder setMaxNum(int maxNum) {
            this.maxNum = maxNum;
            return this;
        }

        public Builder setNeedCrop(boolean needCrop) {
            this.needCrop = needCrop;
            return this;
        }

        public Builder setNeedCamera(boolean needCamera) {
            this.needCamera = needCamera;
            return this;
        }

        public Builder setCropSquare(boolean cropSquare) {
            this.cropSquare = cropSquare;
            return this;
        }

        public Builder setVideo(boolean video) {
            isVideo = video;
            return this;
        }

        public Builder setNeedVideoThumb(boolean needVideoThumb) {
            this.needVideoThumb = needVideoThumb;
            return this;
        }

        public Builder setNeedUploadVideo(boolean needUploadVideo) {
            this.needUploadVideo = needUploadVideo;
            return this;
        }

        public Builder setNeedUploadVideoV2(boolean needUploadVideoV2) {
            this.needUploadVideoV2 = needUploadVideoV2;
            return this;
        }

        public Builder setNeedCompressVideo(boolean needCompressVideo) {
            this.needCompressVideo = needCompressVideo;
            return this;
        }

        public PickerParam build(){
            PickerParam param = new PickerParam();

            param.tag = tag;
            param.maxNum = maxNum;
            param.needCamera = this.needCamera;
            // Crop survives only for single selection: setMaxNum(1) with setNeedCrop(true) gives
            // true, while setMaxNum(9) with setNeedCrop(true) gives false.
            param.needCrop = this.maxNum == 1 && this.needCrop;
            // cropSquare is copied unchanged even when the line above has turned needCrop off.
            param.cropSquare = this.cropSquare;
            param.needVideoThumb = this.needVideoThumb;
            param.needUploadVideo = this.needUploadVideo;
            param.needUploadVideoV2 = this.needUploadVideoV2;
            param.needCompressVideo = this.needCompressVideo;
            param.isVideo = this.isVideo;

            return param;
        }
    }
}
