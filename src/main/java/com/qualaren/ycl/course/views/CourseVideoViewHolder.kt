/*
 * Shows one course video row with its cover image, title, intro and a shortened publish date. The
 * four views are looked up once in init and reused each time the row is bound to another
 * CourseVideoResp.
 */
package com.qualaren.ycl.course.views

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.teltalor.reventon.ui.view.recycler.BaseViewHolder
import com.teltalor.reventon.util.TimeUtils
import com.qualaren.ycl.course.R
import com.qualaren.ycl.course_api.resp.CourseVideoResp

class CourseVideoViewHolder(view: View) : BaseViewHolder<CourseVideoResp>(view) {
    private val imgPoster: ImageView
    private val txtName: TextView
    private val txtDesc: TextView
    private val txtTime: TextView

    init {
        imgPoster = view.findViewById(R.id.img_poster)
        txtName = view.findViewById(R.id.txt_name)
        txtDesc = view.findViewById(R.id.txt_desc)
        txtTime = view.findViewById(R.id.txt_time)
    }

    override fun onBindViewHolder(t: CourseVideoResp, position: Int) {
        // The same holder drawable is used while loading and on error, so a missing or failed
        // cover still fills the image.
        Glide.with(imgPoster)
            .load(t.coverPhoto)
            .apply(RequestOptions()
                .error(R.drawable.base_img_holder)
                .placeholder(R.drawable.base_img_holder))
            .into(imgPoster)
        txtName.text = t.title
        txtDesc.text = t.intro
        // Reformats publishDate from "yyyy-MM-dd HH:mm:ss" to "MM-dd", keeping only the month and
        // day.
        txtTime.text = TimeUtils.changeDateStyle(t.publishDate, "yyyy-MM-dd HH:mm:ss", "MM-dd")
    }
}
