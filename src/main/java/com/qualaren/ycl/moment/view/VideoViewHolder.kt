/*
 * Shows a video element as a still image loaded from the bean's imageUrl, with a delete button
 * only in editable mode.
 */
package com.qualaren.ycl.moment.view

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.qualaren.ycl.clazz_api.bean.ElementBean
import com.qualaren.ycl.moment.R

class VideoViewHolder(itemView: View, editable: Boolean) : ElementViewHolder(itemView, editable) {

    private val imgDelete = itemView.findViewById<ImageView>(R.id.img_delete)
    private val img = itemView.findViewById<ImageView>(R.id.img)
    override fun onBindViewHolder(t: ElementBean, position: Int) {
        val videoUrl = t.imageUrl
        if (editable) {
            imgDelete.visibility = View.VISIBLE
            imgDelete.setOnClickListener {
                // Reports the position captured at bind time, so the callback gets the index the
                // row had when it was last bound.
                onDeleteListener?.onDelete(position)
            }
        } else {
            imgDelete.visibility = View.GONE
        }
        Glide.with(img).load(videoUrl).apply(RequestOptions().placeholder(R.drawable.base_video_holder)).into(img)
    }
}
