/*
 * Binds one MultipleDataResp into a thumbnail with a play icon. Images load from url with the icon
 * hidden, and videos load from thumbUrl with the icon shown. Any other item shows a fixed voice
 * drawable, also with the icon. Every branch rounds the corners by the same dimension.
 */
package com.qualaren.ycl.moment.view

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.teltalor.base.http.resp.MultipleDataResp
import com.teltalor.base.view.RoundedCorners
import com.teltalor.reventon.ui.view.recycler.BaseViewHolder
import com.teltalor.reventon.util.ResUtils
import com.bumptech.glide.request.RequestOptions
import com.qualaren.ycl.moment.R

class MediaViewHolder(view: View) : BaseViewHolder<MultipleDataResp>(view) {

    private val imgMedia: ImageView = view.findViewById(R.id.img_media)
    private val imgPlayIcon: ImageView = view.findViewById(R.id.img_play)

    override fun onBindViewHolder(t: MultipleDataResp, position: Int) {
        // Image is tested before video, so an item matching both binds as an image. Each branch
        // sets the icon's visibility because a recycled holder keeps the previous item's state.
        if (t.isImage()) {
            imgPlayIcon.visibility = View.GONE
            // Glide.with on the target view replaces any earlier request into imgMedia, so a
            // reused holder stops loading the old picture. The default drawable covers loading and
            // failure.
            Glide.with(imgMedia)
                .load(t.url)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.moment_item_media_image_default)
                        .error(R.drawable.moment_item_media_image_default)
                )
                .transform(RoundedCorners(ResUtils.getDimen(R.dimen.reventon_3dp)))
                .into(imgMedia)
        } else if (t.isVideo()) {
            imgPlayIcon.visibility = View.VISIBLE
            Glide.with(imgMedia)
                .load(t.thumbUrl)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.moment_item_media_image_default)
                        .error(R.drawable.moment_item_media_image_default)
                )
                .transform(RoundedCorners(ResUtils.getDimen(R.dimen.reventon_3dp)))
                .into(imgMedia)
        } else {
            // This loads a local drawable, so it sets no placeholder or error image.
            imgPlayIcon.visibility = View.VISIBLE
            Glide.with(imgMedia)
                .load(R.drawable.moment_item_media_voice_default)
                .transform(RoundedCorners(ResUtils.getDimen(R.dimen.reventon_3dp)))
                .into(imgMedia)
        }
    }
}
