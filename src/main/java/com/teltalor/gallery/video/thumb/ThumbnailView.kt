/*
 * A square, 40%-opaque, center-cropped image tile for a row of video frames. Each side is the
 * frame-row height dimension, and weight 1 splits the row width equally among tiles in a
 * LinearLayout.
 */
package com.teltalor.gallery.video.thumb

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.teltalor.gallery.R

class ThumbnailView @JvmOverloads constructor(context: Context,
                    attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    init {
        scaleType = ImageView.ScaleType.CENTER_CROP
        alpha = .4F
        val size = resources.getDimensionPixelSize(R.dimen.gallery_frames_video_height)
        layoutParams = LinearLayout.LayoutParams(size, size).apply {
            weight = 1F
        }
    }
}
