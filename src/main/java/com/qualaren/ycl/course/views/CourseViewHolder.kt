/*
 * Shows one course row with a rounded thumbnail, title and intro from a CourseBean. The views are
 * found once in init, and each bind reloads the thumbnail through Glide and sets the two texts.
 */
package com.qualaren.ycl.course.views

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.teltalor.base.view.RoundedCorners
import com.teltalor.reventon.ui.view.recycler.BaseViewHolder
import com.teltalor.reventon.util.ResUtils
import com.qualaren.ycl.course.R
import com.qualaren.ycl.course_api.bean.CourseBean

class CourseViewHolder(itemView: View) : BaseViewHolder<CourseBean>(itemView) {
    private val imgThumb: ImageView
    private val txtTitle: TextView
    private val txtIntro: TextView

    init {
        imgThumb = itemView.findViewById(R.id.img_thumb)
        txtTitle = itemView.findViewById(R.id.txt_title)
        txtIntro = itemView.findViewById(R.id.txt_intro)
    }

    override fun onBindViewHolder(t: CourseBean, position: Int) {
        // Skipping the memory cache makes each bind load the thumbnail again rather than reuse it
        // from memory; the corner radius comes from the reventon_8dp dimension, and no error
        // drawable is set.
        val options = RequestOptions()
            .skipMemoryCache(true)
            .transform(RoundedCorners(ResUtils.getDimen(R.dimen.reventon_8dp)))
            .placeholder(R.drawable.base_img_holder)
        Glide.with(imgThumb).load(t.thumb).apply(options).into(imgThumb)
        txtTitle.text = t.title
        txtIntro.text = t.intro
    }
}
