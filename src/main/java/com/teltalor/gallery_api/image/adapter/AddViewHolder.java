/*
 * Holder for the add cell; it binds no data, because PhotoAdapter sets the click listener that
 * reports onAddClick.
 */
package com.teltalor.gallery_api.image.adapter;

import android.view.View;

import com.teltalor.gallery_api.image.bean.PhotoWrap;

/**
 * 添加图片的ViewHolder
 *
 */
public class AddViewHolder extends BasePhotoViewHolder {

    public AddViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindViewHolder(PhotoWrap photoBean, int position) {

    }
}
