/*
 * Carries the options for taking a photo through a Parcel: a crop flag and a tag. Instances come
 * only from the nested Builder, which requires the tag and leaves crop off unless setNeedCrop is
 * called.
 */
package com.teltalor.gallery_api;

import android.os.Parcel;
import android.os.Parcelable;

public class TakePhotoParam implements Parcelable {

    private boolean needCrop;

    private String tag;

    private TakePhotoParam() {}

    /**
     * Reads in writeToParcel's order: one byte that means crop when nonzero, then the tag string.
     */
    protected TakePhotoParam(Parcel in) {
        needCrop = in.readByte() != 0;
        tag = in.readString();
    }

    public static final Creator<TakePhotoParam> CREATOR = new Creator<TakePhotoParam>() {
        @Override
        public TakePhotoParam createFromParcel(Parcel in) { return new TakePhotoParam(in); }

        @Override
        public TakePhotoParam[] newArray(int size) {
            return new TakePhotoParam[size];
        }
    };

    public boolean isNeedCrop() {
        return needCrop;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (needCrop ? 1 : 0));
        dest.writeString(tag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static class Builder{
        private boolean needCrop = false;

        private String tag;

        public Builder(String tag){
            this.tag = tag;
        }

        public Builder setNeedCrop(boolean needCrop) {
            this.needCrop = needCrop;
            return this;
        }

        public TakePhotoParam build(){
            TakePhotoParam param = new TakePhotoParam();

            param.tag = tag;
            // Unlike PickerParam.build, the crop flag is passed through with no condition on how
            // many items are involved.
            param.needCrop = this.needCrop;

            return param;
        }
    }
}
