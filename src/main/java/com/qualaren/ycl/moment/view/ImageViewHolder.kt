/*
 * Binds an image element into a list cell and loads it with Glide, showing a placeholder until it
 * loads. In editable mode it also shows a delete button that reports the bound position to the
 * inherited onDeleteListener.
 */
package com.qualaren.ycl.moment.view

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.qualaren.ycl.clazz_api.bean.ElementBean
import com.qualaren.ycl.moment.R

class ImageViewHolder(itemView: View, editable: Boolean) :
    ElementViewHolder(itemView, editable) {
    private val img = itemView.findViewById<ImageView>(R.id.img)
    private val imgDelete = itemView.findViewById<ImageView>(R.id.img_delete)

    override fun onBindViewHolder(t: ElementBean, position: Int) {
        if (editable) {
            imgDelete.visibility = View.VISIBLE
            imgDelete.setOnClickListener {
                onDeleteListener?.onDelete(position)
            }
        } else {
            imgDelete.visibility = View.GONE
        }
        // A non-empty remote url is used first; otherwise the element's local path is loaded.
        val path = if (t.url.isEmpty()) t.path else t.url
        Glide.with(img).load(path).apply(RequestOptions().placeholder(R.drawable.base_img_holder)).into(img)
    }
}
