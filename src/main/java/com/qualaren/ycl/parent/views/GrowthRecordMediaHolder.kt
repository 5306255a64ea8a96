/*
 * Shows one media item as a rounded thumbnail, with a play icon shown only for videos. Video items
 * prefer their thumbnail URL and fall back to the media URL; other items always load the media
 * URL.
 */
package com.qualaren.ycl.parent.views

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.teltalor.base.http.resp.MultipleDataResp
import com.teltalor.reventon.ui.view.recycler.BaseViewHolder
import com.teltalor.reventon.util.ResUtils
import com.qualaren.ycl.parent.R

class GrowthRecordMediaHolder(view: View) : BaseViewHolder<MultipleDataResp>(view) {
    private val img: ImageView = view.findViewById(R.id.img_poster)
    private val icon: ImageView = view.findViewById(R.id.img_play_icon)

    override fun onBindViewHolder(t: MultipleDataResp, position: Int) {

        // Example: a video with thumbUrl "  " counts as blank, so its url is loaded instead; a
        // video with a non-blank thumbUrl loads that thumbnail.
        val url: String
        if (t.isVideo()) {
            // The icon is set to visible or gone in each branch so a recycled view never shows a
            // stale play icon.
            icon.visibility = View.VISIBLE
            url = if (t.thumbUrl.isNullOrBlank()) {
                t.url
            } else {
                t.thumbUrl
            }
        } else {
            icon.visibility = View.GONE
            url = t.url
        }

        // The load bypasses Glide's memory cache, rounds corners by the reventon_8dp dimension,
        // and shows base_img_holder until the image arrives.
        Glide.with(img)
            .load(url)
            .apply(
                RequestOptions()
                    .skipMemoryCache(true)
                    .transform(RoundedCorners(ResUtils.getDimen(R.dimen.reventon_8dp)))
                    .placeholder(R.drawable.base_img_holder)
            )
            .into(img)

    }
}
