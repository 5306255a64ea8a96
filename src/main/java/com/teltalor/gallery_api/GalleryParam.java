/*
 * Carries the arguments for an image gallery view through a Parcel: the list of image paths, the
 * starting position, an editable flag and a tag. The nested Builder sets these and build copies
 * them into a new instance through the public no-argument constructor. writeToParcel and the
 * Parcel constructor share one field order: paths, position, editable as a byte, then the tag.
 */
package com.teltalor.gallery_api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GalleryParam implements Parcelable {

    public static final Creator<GalleryParam> CREATOR = new Creator<GalleryParam>() {
        public GalleryParam createFromParcel(Parcel source) { return new GalleryParam(source); }
        public GalleryParam[] newArray(int size) {
            return new GalleryParam[size];
        }
    };

    public List<String> imagePaths;
    public int position;
    public boolean editable;
    public String tag;

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
     * every later read. A null path list written with writeStringList comes back as null.
     */
    protected GalleryParam(Parcel in) {
        imagePaths = in.createStringArrayList();
        position = in.readInt();
        // The boolean travels as one byte, 1 for true and 0 for false, so any nonzero byte reads
        // as true.
        editable = in.readByte() != 0;
        tag = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(imagePaths);
        dest.writeInt(position);
        dest.writeByte((byte) (editable ? 1 : 0));
        dest.writeString(tag);
    }

    public List<String> getImagePaths() { return imagePaths; }

    public int getPosition() { return position; }

    public boolean isEditable() { return editable; }

    public String getTag() {
        return tag;
    }

    public GalleryParam() {}

    public static class Builder{

        private List<String> imagePaths;
        /**
         * Builder defaults open the gallery at the first image and in read-only mode.
         */
        private int position = 0;
        private boolean editable = false;
        private String tag;

        public Builder setImagePaths(List<String> imagePaths) {
            this.imagePaths = imagePaths;
            return this;
        }

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        public Builder setEditable(boolean editable) {
            this.editable = editable;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public GalleryParam build(){
            GalleryParam param = new GalleryParam();

            // The list is assigned by reference, so later changes to the caller's list are visible
            // through the built param.
            param.imagePaths = this.imagePaths;
            param.position = this.position;
            param.editable = this.editable;
            param.tag = this.tag;

            return param;
        }

    }

}
