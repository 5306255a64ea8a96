/*
 * Holder for one image cell: it looks up the photo and delete views once when created, and each
 * bind loads imgPath into the photo view with rounded corners.
 */
package com.teltalor.gallery_api.image.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.teltalor.gallery_api.R;
import com.teltalor.gallery_api.image.bean.PhotoWrap;
import com.teltalor.reventon.util.ResUtils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 照片的ViewHolder
 *
 */
public class PhotoViewHolder extends BasePhotoViewHolder {
    /**
     * Public so PhotoAdapter can set the photo and delete click listeners on these views.
     */
    public ImageView imgPhoto;
    public ImageView imgDelete;

    public PhotoViewHolder(View itemView) {
        super(itemView);
        imgPhoto = (ImageView) itemView.findViewById(R.id.img_photo);
        imgDelete = (ImageView) itemView.findViewById(R.id.img_delete);
    }

    @Override
    public void onBindViewHolder(PhotoWrap photoBean, int position) {
        // The corner radius comes from a 2dp dimension resource, with a margin of 0. Loading into
        // the same ImageView replaces any earlier Glide request on this recycled view.
        Glide.with(itemView.getContext()).load(photoBean.imgPath).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(
                ResUtils.getDimen(R.dimen.reventon_2dp), 0))).into(imgPhoto);
    }
}
