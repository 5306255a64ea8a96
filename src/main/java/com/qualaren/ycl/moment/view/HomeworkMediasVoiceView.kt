/*
 * Shows one voice clip as a play button, elapsed and total time labels, a seek bar and a new
 * marker, and drives a shared AudioPlayer from them. setMedia binds the clip: it resets state
 * through init and installs the click handler. The play button, the seek-bar release and the
 * player callbacks all go through updateProgress, which keeps mProgressSecs, the bar and the
 * elapsed label in step. Playback always starts from mProgressSecs, so pause, seek and resume
 * share that one stored position.
 */
package com.qualaren.ycl.moment.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.teltalor.reventon.record.AudioPlayer
import com.qualaren.ycl.clazz_api.bean.MediaData
import com.qualaren.ycl.moment.R
import java.util.concurrent.TimeUnit

/**
 * 作业声音
 */
class HomeworkMediasVoiceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0

) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var mImagePlay: ImageView
    private lateinit var mTxtProgress: TextView
    private lateinit var mProgressView: SeekBar
    private lateinit var mTxtLength: TextView
    private lateinit var mImgMediaNew: View

    /**
     * Clip length and current position, both in whole seconds; mProgressSecs is also the start
     * position handed to AudioPlayer.play.
     */
    private var mLengthSecs = 0
    private var mProgressSecs = 0

    /**
     * 是否正在拖拽SeekBar
     */
    private var mSeeking = false

    init {
        LayoutInflater.from(context).inflate(R.layout.moment_item_homework_medias_voice_content, this, true)
        mImagePlay = findViewById(R.id.img_play)
        mTxtProgress = findViewById(R.id.txt_progress)
        mProgressView = findViewById(R.id.seek_bar)
        mTxtLength = findViewById(R.id.txt_length)
        mImgMediaNew = findViewById(R.id.img_media_new)
    }

    @SuppressLint("DefaultLocale")
    private fun getDurationDesc(): String {
        // Formats mLengthSecs as mm:ss: hours holds whole minutes and the remainder gives seconds,
        // so 125 becomes 2 and 5, printed as "02:05"; 100 or more minutes print three digits.
        val hours = TimeUnit.SECONDS.toMinutes(mLengthSecs.toLong())
        val seconds = TimeUnit.SECONDS.toSeconds((mLengthSecs - TimeUnit.MINUTES.toSeconds(hours)).toLong())
        return String.format("%02d:%02d", hours, seconds)
    }

    @SuppressLint("DefaultLocale")
    private fun getProgressDesc(): String {
        val hours = TimeUnit.SECONDS.toMinutes(mProgressSecs.toLong())
        val seconds = TimeUnit.SECONDS.toSeconds((mProgressSecs - TimeUnit.MINUTES.toSeconds(hours)).toLong())
        return String.format("%02d:%02d", hours, seconds)
    }

    /**
     * 设置音频数据并绑定播放事件
     */
    fun setMedia(mediaData: MediaData, audioPlayer: AudioPlayer) {
        // 初始化布局
        init(mediaData, audioPlayer)

        // 添加播放点击事件
        val path = mediaData.data.url
        mImagePlay.setOnClickListener {
            // The player is shared between items, so its current path tells whether this clip is
            // the one loaded: if it is, the tap toggles pause and resume; if not, the tap stops
            // whatever is playing and starts this clip.
            if (audioPlayer.path == path) {
                if (audioPlayer.isPlaying) {
                    audioPlayer.pause()
                    mImagePlay.setImageResource(R.drawable.moment_voice_play)
                } else {
                    playAudioFromProgress(path, audioPlayer)
                    mImagePlay.setImageResource(R.drawable.moment_voice_pause)
                }
            } else {
                play(path, audioPlayer)
            }
        }
    }

    /**
     * 初始化, 设置是否是新作业、时长信息等
     */
    private fun init(mediaData: MediaData, audioPlayer: AudioPlayer) {
        mImgMediaNew.visibility = if (mediaData.isNew) VISIBLE else GONE

        mLengthSecs = mediaData.data.duration
        mTxtLength.text = getDurationDesc()

        // The bar works in milliseconds, so a 30 s clip gets max 30000, matching the positionMills
        // the player reports.
        mProgressView.max = mLengthSecs * 1000
        updateProgress(0)
        mProgressView.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(p0: SeekBar?, p1: Int, p2: Boolean) {
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {
                // While this is true, updateProgress leaves the thumb alone so player ticks don't
                // fight the drag.
                mSeeking = true
            }

            override fun onStopTrackingTouch(p0: SeekBar?) {
                mSeeking = false
                updateProgress(p0?.progress ?: 0)
                val url = mediaData.data.url
                // On release, a different clip playing on the shared player is stopped and this
                // clip is paused; playback then restarts from the dropped position, even if
                // nothing was playing.
                if (audioPlayer.isPlaying) {
                    if (audioPlayer.path != url) {
                        stopAudioPlayer(audioPlayer)
                    } else {
                        audioPlayer.pause()
                    }
                }
                playAudioFromProgress(url, audioPlayer)
            }
        })
    }

    private fun updateProgress(positionMills: Int) {
        // Integer division truncates, so 2599 ms becomes 2 s, and a resume after seeking starts at
        // the whole second at or below the thumb.
        mProgressSecs =
            positionMills / 1000

        if (!mSeeking) {
            mProgressView.progress = positionMills
        }
        mTxtProgress.text = getProgressDesc()
    }

    /**
     * 停止当前播放后, 从当前进度播放
     */
    private fun play(path: String, audioPlayer: AudioPlayer) {
        stopAudioPlayer(audioPlayer)
        mImagePlay.setImageResource(R.drawable.moment_voice_pause)
        playAudioFromProgress(path, audioPlayer)
    }

    private fun playAudioFromProgress(path: String, audioPlayer: AudioPlayer) {
        // Each tick updates progress and sets the pause icon again; onStop rewinds to 0 and shows
        // the play icon, so the next tap after the end starts from the beginning.
        audioPlayer.play(path, mProgressSecs, object : AudioPlayer.OnPlayingListener {
            override fun onTimeChange(positionMills: Int, timeSec: Int, durationSec: Int) {
                updateProgress(positionMills)
                mImagePlay.setImageResource(R.drawable.moment_voice_pause)
            }

            override fun onStop() {
                updateProgress(0)
                mImagePlay.setImageResource(R.drawable.moment_voice_play)
            }
        })
    }

    private fun stopAudioPlayer(audioPlayer: AudioPlayer) {
        if (audioPlayer.isPlaying) {
            audioPlayer.stop()
        }
    }
}
