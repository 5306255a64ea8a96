/*
 * Holds one row's views and fills them from an EtvBean: a rounded thumbnail, the title, an avatar,
 * the name, and a like icon with its count. The views are looked up once in init. txtLiked is
 * public so that EtvAdapter can attach its click handler after binding. All images load through
 * Glide into the row's own ImageViews.
 */
package com.qualaren.ycl.etv.views

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.teltalor.reventon.ui.view.recycler.BaseViewHolder
import com.teltalor.reventon.util.ResUtils
import com.qualaren.ycl.etv.R
import com.qualaren.ycl.etv_api.bean.EtvBean

class EtvViewHolder(itemView: View) : BaseViewHolder<EtvBean>(itemView) {
    private val imgThumb: ImageView
    private val txtTitle: TextView
    private val imgAvatar: ImageView
    private val txtName: TextView
    val txtLiked: TextView

    init {
        imgThumb = itemView.findViewById(R.id.img_thumb)
        txtTitle = itemView.findViewById(R.id.txt_title)
        imgAvatar = itemView.findViewById(R.id.img_avatar)
        txtName = itemView.findViewById(R.id.txt_name)
        txtLiked = itemView.findViewById(R.id.txt_liked)
    }

    override fun onBindViewHolder(t: EtvBean, position: Int) {
        // A blank thumbUrl falls back to videoUrl; for example, thumbUrl "" with videoUrl "v"
        // loads "v".
        val thumbUrl = if (t.thumbUrl.isBlank()) t.videoUrl else t.thumbUrl
        // The thumbnail skips Glide's memory cache, is clipped to corners of the reventon_8dp
        // dimension, and shows base_img_holder while loading.
        val options =
            RequestOptions().skipMemoryCache(true)
                .transform(RoundedCorners(ResUtils.getDimen(R.dimen.reventon_8dp)))
                .placeholder(R.drawable.base_img_holder)
        Glide.with(imgThumb).load(thumbUrl).apply(options).into(imgThumb)
        txtTitle.text = t.text
        // With no avatar the default male drawable is loaded directly; otherwise that same
        // drawable serves only as the placeholder.
        if (t.avatar.isBlank()) {
            Glide.with(imgAvatar).load(R.drawable.base_male_avatar).into(imgAvatar)
        } else {
            Glide.with(imgAvatar).load(t.avatar)
                .apply(RequestOptions().placeholder(R.drawable.base_male_avatar)).into(imgAvatar)
        }
        txtName.text = t.stuName
        // likeFlag selects the filled or outline icon, placed at the start side; the zeros leave
        // the other three sides without a drawable.
        val icon = if (t.likeFlag) R.drawable.base_liked else R.drawable.base_like
        txtLiked.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
        // toString is needed because setText with an Int would treat it as a string resource id.
        txtLiked.text = t.liked.toString()
    }
}
