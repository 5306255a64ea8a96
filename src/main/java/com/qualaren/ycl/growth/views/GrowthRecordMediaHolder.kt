/*
 * Shows one media item as a rounded-corner thumbnail loaded with Glide, with the play icon visible
 * for videos only. A video uses its thumbUrl when present and falls back to its url; any other
 * item always loads its own url.
 */
package com.qualaren.ycl.growth.views

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.teltalor.base.http.resp.MultipleDataResp
import com.teltalor.reventon.ui.view.recycler.BaseViewHolder
import com.teltalor.reventon.util.ResUtils
import com.qualaren.ycl.growth.R

class GrowthRecordMediaHolder(view: View) : BaseViewHolder<MultipleDataResp>(view) {

    private val img: ImageView = view.findViewById(R.id.img_poster)
    private val icon: ImageView = view.findViewById(R.id.img_play_icon)
    override fun onBindViewHolder(t: MultipleDataResp, position: Int) {
        val url: String
        if (t.isVideo) {
            icon.visibility = View.VISIBLE
            // Blank counts as missing, so a thumbUrl of "" or " " falls back to t.url; the !!
            // cannot fail because isNullOrBlank already ruled out null.
            url = if (t.thumbUrl.isNullOrBlank()) {
                t.url
            } else {
                t.thumbUrl!!
            }
        } else {
            icon.visibility = View.GONE
            url = t.url
        }
        // Skipping the memory cache makes each bind load again from Glide's other sources; the
        // placeholder shows until the load finishes.
        val options =
                RequestOptions().skipMemoryCache(true)
                        .transform(RoundedCorners(ResUtils.getDimen(R.dimen.reventon_8dp)))
                        .placeholder(R.drawable.base_img_holder)
        Glide.with(img)
                .load(url)
                .apply(options)
                .into(img)
    }
}
