/*
 * Binds an EntryBean into a row with an icon and a title, choosing between a bundled drawable and
 * a remote image.
 */
package com.qualaren.ycl.teacher.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.teltalor.reventon.ui.view.recycler.BaseViewHolder
import com.qualaren.ycl.teacher.R
import com.qualaren.ycl.teacher.bean.EntryBean

class EntryViewHolder(itemView: View) : BaseViewHolder<EntryBean>(itemView) {

    private val imgIcon: ImageView = itemView.findViewById(R.id.img_icon)
    private val txtTitle = itemView.findViewById<TextView>(R.id.txt_title)

    override fun onBindViewHolder(t: EntryBean, position: Int) {
        // A null or blank iconUrl shows iconRes directly; otherwise Glide fetches the URL and
        // falls back to iconRes if loading fails.
        if (t.iconUrl.isNullOrBlank()) {
            imgIcon.setImageResource(t.iconRes)
        } else {
            Glide.with(imgIcon).load(t.iconUrl).error(t.iconRes).into(imgIcon)
        }
        txtTitle.text = t.name
    }

}
