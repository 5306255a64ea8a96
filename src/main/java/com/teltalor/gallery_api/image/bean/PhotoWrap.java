/*
 * Data for one grid cell: an image path and a type that selects its holder, plus an optional
 * description and size. Equality and hashing use only imgPath, so looking up or removing an item
 * matches by path.
 */
package com.teltalor.gallery_api.image.bean;

import android.text.TextUtils;

/**
 * 图片的JavaBean
 *
 */
public class PhotoWrap {

    /**
     * TYPE_IMAGE is 0, which is also the default value of the type field, so a wrap created
     * without a type counts as an image.
     */
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_ADD = 1;
    public static final int TYPE_PREVIEW = 2;

    public int type;
    /**
     * 图片的本地路径
     */
    public String imgPath;
    public String desc;
    public int height;
    public int width;

    public PhotoWrap() {

    }

    public PhotoWrap(String imgPath) {
        // Passes type 0, which is TYPE_IMAGE.
        this(imgPath, 0);
    }

    public PhotoWrap(String imgPath, int type) {
        this(imgPath,0,0,type);
    }

    public PhotoWrap(String imgPath, int height, int width, int type) {
        this.type = type;
        this.imgPath = imgPath;
        this.height = height;
        this.width = width;
    }

    @Override
    public boolean equals(Object o) {
        // Two wraps are equal when their imgPath matches; type and size are ignored. hashCode is
        // derived from imgPath to match.
        if (o instanceof PhotoWrap) {
            return TextUtils.equals(imgPath, ((PhotoWrap) o).imgPath);
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // A null path hashes to 0, which agrees with TextUtils.equals treating two null paths as
        // equal.
        return imgPath == null ? 0 : imgPath.hashCode();
    }
}
