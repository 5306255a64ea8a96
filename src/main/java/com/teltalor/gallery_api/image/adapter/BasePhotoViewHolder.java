/*
 * Shared holder type for all photo grid cells, so the adapter and the factory can return add,
 * image and preview holders under one type.
 */
package com.teltalor.gallery_api.image.adapter;

import android.view.View;

import com.teltalor.gallery_api.image.bean.PhotoWrap;
import com.teltalor.reventon.ui.view.recycler.BaseViewHolder;

/**
 * 照片的ViewHolder
 *
 */
public abstract class BasePhotoViewHolder extends BaseViewHolder<PhotoWrap> {

    public BasePhotoViewHolder(View itemView) {
        super(itemView);
    }
}
