/*
 * Lays out a homework's media vertically: an optional text title, a block of image/video cells
 * arranged three per row, and a list of voice items below. setMedias is the one entry point. It
 * clears earlier children through reset, then fills both containers from the HomeworkMedias bean.
 * Every cell it creates gets the same AudioPlayer, so voice playback is shared across the items.
 * Calling it again with new data works because each call rebuilds the child views from scratch.
 */
package com.qualaren.ycl.moment.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.teltalor.reventon.record.AudioPlayer
import com.teltalor.reventon.util.ResUtils
import com.qualaren.ycl.clazz_api.bean.HomeworkMedias
import com.qualaren.ycl.clazz_api.bean.MediaData
import com.qualaren.ycl.moment.R

class HomeworkMediasView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private lateinit var mTxtTitle: TextView
    private lateinit var mLinearImgVideos: LinearLayout
    private lateinit var mLinearVoices: LinearLayout

    /**
     * Number of cells filled per image/video row; each inflated row layout needs at least this
     * many children castable to HomeworkMediasImageVideoView, or the getChildAt cast fails.
     */
    private val mMediaRowColumn = 3

    init {
        orientation = VERTICAL

        LayoutInflater.from(context).inflate(R.layout.moment_view_homework_medias_content, this, true)
        mTxtTitle = findViewById(R.id.txt_title)
        mLinearImgVideos = findViewById(R.id.linear_images_videos)
        mLinearVoices = findViewById(R.id.linear_voices)
    }

    /**
     * 设置作业媒体(文字、图片视频、音频)
     */
    fun setMedias(medias: HomeworkMedias?, audioPlayer: AudioPlayer) {
        reset()
        // When medias is null the views are only cleared; the title and container visibility stay
        // as the previous call left them.
        medias?.run {
            if (text.isNullOrBlank()) {
                mTxtTitle.visibility = View.GONE
            } else {
                mTxtTitle.visibility = View.VISIBLE
                mTxtTitle.text = medias.text
            }
            inflateImageVideoMedias(imgVideoPdfs, audioPlayer)
            inflateVoiceMedias(voices, audioPlayer)
        }
    }

    // 重置
    private fun reset() {
        mTxtTitle.text = ""
        mLinearImgVideos.removeAllViews()
        mLinearVoices.removeAllViews()
    }

    /**
     * 创建视频、图片布局
     */
    private fun inflateImageVideoMedias(mediaList: List<MediaData>, audioPlayer: AudioPlayer) {
        if (mediaList.isEmpty()) {
            mLinearImgVideos.visibility = View.GONE
            return
        }

        mLinearImgVideos.visibility = View.VISIBLE

        // The outer and inner loops share index, which advances once per media item, so rows start
        // at 0, 3, 6 and so on; for example, 7 items give rows of 3, 3 and 1, and the last row's
        // two unused cells keep whatever the row layout declares.
        var index = 0
        while (index < mediaList.size) {
            val row =
                LayoutInflater.from(context)
                    .inflate(R.layout.moment_item_homework_medias_images_videos_row, mLinearImgVideos, false) as ViewGroup
            if (index != 0) {
                val layoutParams =
                    row.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin =
                    ResUtils.getDimen(R.dimen.reventon_8dp) // 从第二行开始有间隔
            }
            mLinearImgVideos.addView(row)
            for (i in 0 until mMediaRowColumn) {
                if (index < mediaList.size) {
                    (row.getChildAt(i) as HomeworkMediasImageVideoView).apply {
                        visibility = View.VISIBLE
                        setMedia(mediaList[index], audioPlayer)
                    }
                    index++
                } else {
                    break
                }
            }
        }
    }

    /**
     * 创建音频布局
     */
    private fun inflateVoiceMedias(mediaList: List<MediaData>, audioPlayer: AudioPlayer) {
        mLinearVoices.removeAllViews() // 刷新时移除原来的布局
        if (mediaList.isEmpty()) {
            mLinearVoices.visibility = View.GONE
            return
        }

        mLinearVoices.visibility = View.VISIBLE

        mediaList.forEachIndexed { index, data ->
            val voiceView =
                LayoutInflater.from(context).inflate(R.layout.moment_item_homework_medias_voice, mLinearVoices, false)
                        as HomeworkMediasVoiceView
            // Same spacing rule as the image rows: each voice item after the first gets an 8dp top
            // margin, and these params exist because the item was inflated with mLinearVoices as
            // parent and attachToRoot false.
            if (index != 0) {
                val layoutParams = voiceView.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = ResUtils.getDimen(R.dimen.reventon_8dp)
            }
            mLinearVoices.addView(voiceView)
            voiceView.setMedia(data, audioPlayer)
        }
    }
}
