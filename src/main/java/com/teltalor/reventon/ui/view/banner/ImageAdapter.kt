/*
 * Feeds a carousel banner with linked images. updateData swaps the items and redraws,
 * onCreateHolder makes one full-size ImageView per page, and onBindView loads each item's imageUrl
 * through Glide, showing defaultImgRes while loading or on failure. Taps go to the listener given
 * to setOnClickListener.
 */
package com.teltalor.reventon.ui.view.banner

import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.teltalor.reventon.ui.view.ILinkImage
import com.youth.banner.adapter.BannerAdapter

class ImageAdapter : BannerAdapter<ILinkImage, ImageHolder>(ArrayList()) {
    private var mLinkListener: ((ILinkImage) -> Unit)? = null

    /**
     * Refills the existing list in place and redraws all pages; an empty list leaves the banner
     * with no pages.
     */
    fun updateData(data: List<ILinkImage>) {
        mDatas.clear()
        mDatas.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        // FIT_XY stretches the image to fill the view, ignoring its aspect ratio.
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        return ImageHolder(imageView)
    }

    override fun onBindView(holder: ImageHolder?, data: ILinkImage?, position: Int, size: Int) {
        holder?.run {
            data?.run {
                Glide.with(holder.imageView.context)
                    .load(imageUrl)
                    .apply(
                        RequestOptions()
                            .placeholder(defaultImgRes)
                            .error(defaultImgRes)
                    )
                    .into(holder.imageView)
            }
            // The listener is read at tap time, so one set after binding still applies; with none
            // set, taps do nothing.
            this.itemView.setOnClickListener { mLinkListener?.invoke(data!!) }
        }
    }

    fun setOnClickListener(listener: ((ILinkImage) -> Unit)?) {
        this.mLinkListener = listener
    }
}
