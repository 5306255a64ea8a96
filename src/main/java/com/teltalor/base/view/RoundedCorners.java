/*
 * Glide transformation whose cache identity depends on the radius: equals, hashCode and the disk
 * cache key all combine the fixed ID with mRadius, so loads with different radii never share a
 * cached bitmap.
 */
package com.teltalor.base.view;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that crops the image to the target's size (center crop) and then rounds
 * its corners, so the rounding stays visible on a cropped ImageView.
 */
public class RoundedCorners extends BitmapTransformation {
    private static final String ID = "com.teltalor.base.view.RoundedCorners";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final int mRadius;

    public RoundedCorners(int radiusPx) {
        this.mRadius = radiusPx;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform,
                               int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // Cropping comes first so the corners are cut on the final visible edges; rounding first
        // would let the crop trim them away.
        return TransformationUtils.roundedCorners(pool, cropped, mRadius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCorners && ((RoundedCorners) o).mRadius == mRadius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + mRadius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius goes in as 4 big-endian bytes after the ID bytes, so a radius of 8 adds 00 00
        // 00 08.
        messageDigest.update(ByteBuffer.allocate(4).putInt(mRadius).array());
    }
}
