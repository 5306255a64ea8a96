/*
 * Renders one media item as a rounded, center-cropped tile and routes a tap to the matching
 * viewer. The layout is inflated once at construction. Each setMedia call then refills the image,
 * the play badge and the new-item dot, and replaces the click listener, rebinding the whole tile
 * to the given MediaData.
 */
package com.qualaren.ycl.moment.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.teltalor.gallery_api.GalleryProxy
import com.teltalor.reventon.record.AudioPlayer
import com.teltalor.reventon.util.ResUtils
import com.qualaren.ycl.clazz_api.bean.MediaData
import com.qualaren.ycl.floo.Floo
import com.qualaren.ycl.moment.R

class HomeworkMediasImageVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val mImageView: ImageView
    private val mImageVideoPlay: ImageView
    private val mViewRedCircle: View

    init {
        // Inflated with attachToRoot true, so the children below are found on this view itself.
        LayoutInflater.from(context)
            .inflate(R.layout.moment_item_homework_medias_image_video_content, this, true)
        mImageView = findViewById(R.id.image)
        mImageVideoPlay = findViewById(R.id.image_play)
        mViewRedCircle = findViewById(R.id.img_media_new)
    }

    fun setMedia(mediaData: MediaData, audioPlayer: AudioPlayer) {
        if (mediaData.data.isVideo || mediaData.data.isImage) {
            var thumbUrl = mediaData.data.thumbUrl

            // A null or blank thumbnail falls back to the full url, and to an empty string when
            // the url is null too.
            if (thumbUrl.isNullOrBlank())
                thumbUrl = mediaData.data.url ?: ""

            Glide.with(mImageView)
                    .load(thumbUrl)
                    .placeholder(R.drawable.moment_item_media_image_default)
                    .error(R.drawable.moment_item_media_image_default)
                    .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(ResUtils.getDimen(R.dimen.reventon_4dp))))
                    .into(mImageView)

        } else {
            // Anything that is neither an image nor a video, such as a PDF, shows the fixed PDF
            // background.
            Glide.with(mImageView)
                    .load(R.drawable.moment_pdf_bg)
                    .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(ResUtils.getDimen(R.dimen.reventon_4dp))))
                    .into(mImageView)
        }
        mImageVideoPlay.visibility = if (mediaData.data.isVideo) View.VISIBLE else View.GONE
        mViewRedCircle.visibility = if (mediaData.isNew) View.VISIBLE else View.GONE
        setOnClickListener(View.OnClickListener {
            if (mediaData.data.isVideo) {
                // A non-blank mediaId wins: the video plays by that id and the url is ignored.
                if(!mediaData.data.mediaId.isNullOrBlank()){
                    Floo.toAliEncryptPlay(context, mediaData.data.mediaId)
                    return@OnClickListener
                }

                val url = mediaData.data.url
                // A url beginning with "https" also matches "http" and goes to the HTTP player
                // with the item's download right. Any other url is handed to the encrypted player.
                if (url.startsWith("http") || url.startsWith("https")) {
                    Floo.toVodHttpPlay(context, url, mediaData.hasDownloadRight)
                } else
                    Floo.toAliEncryptPlay(context, url)
            } else if (mediaData.data.isPdf) {
                Floo.toPdf(context, mediaData.data.url,"课件")
            } else if (mediaData.data.isImage) {
                val imgs = listOf(mediaData.data.url)
                // The gallery opens a one-item list at index 0, showing only this image.
                GalleryProxy.getInstance().previewImage(imgs, 0, false, null, context)
            }
        })
    }
}
