/*
 * Image holder for preview rows; it hides the delete icon once when created, and the icon stays
 * hidden across rebinds.
 */
package com.teltalor.gallery_api.image.adapter;

import android.view.View;

/**
 * 预览图片的ViewHolder
 *
 */
public class PreviewViewHolder extends PhotoViewHolder {

    public PreviewViewHolder(View itemView) {
        super(itemView);
        imgDelete.setVisibility(View.GONE);
    }
}
