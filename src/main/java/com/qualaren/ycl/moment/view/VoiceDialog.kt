/*
 * Shows a bottom dialog that starts playing one audio clip from a URL as soon as its views are
 * built, together with an avatar, a read-only seek bar and an elapsed/total time label. The URL,
 * avatar and duration are set as fields on the instance, for example through Builder, and they
 * survive recreation through the saved-state bundle. Player callbacks drive updateProgress, and
 * playback is stopped both on cancel and on destroy.
 */
package com.qualaren.ycl.moment.view

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.teltalor.reventon.record.AudioPlayer
import com.qualaren.ycl.moment.R

import java.util.concurrent.TimeUnit

class VoiceDialog : DialogFragment(), DialogInterface {

    private lateinit var mTxtProgress: TextView
    private lateinit var mImgClose: ImageView
    private lateinit var mSeekBar: SeekBar
    private lateinit var mImgAvatar: ImageView
    var mUrl = ""
    var mAvatar = ""
    /**
     * Total length, used as the seek bar maximum and as the right half of the label;
     * updateProgress treats it as seconds.
     */
    var mDuration = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Restores the values written by onSaveInstanceState, so the keys must match there; the
        // current field values are the fallback.
        savedInstanceState?.let {
            mUrl = it.getString("voice_url", mUrl)
            mAvatar = it.getString("voice_avatar", mAvatar)
            mDuration = it.getInt("voice_duration", mDuration)
        }
        val dialog = Dialog(requireContext(), R.style.ReventonBottomInFullDialogTheme)
        dialog.setContentView(R.layout.moment_voice_play)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window
        if (window != null) {
            val attributes = window.attributes
            attributes.gravity = Gravity.BOTTOM
            attributes.width = WindowManager.LayoutParams.WRAP_CONTENT
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = attributes
        }
        initViews(dialog)
        return dialog
    }

    private fun initViews(dialog: Dialog) {
        mTxtProgress = dialog.findViewById(R.id.txt_progress)
        mImgAvatar = dialog.findViewById(R.id.img_avatar)
        mSeekBar = dialog.findViewById(R.id.seek_bar)
        //无法点击但是样式为可点击
        mSeekBar.setOnTouchListener { _, _ ->
            true
        }
        mImgClose = dialog.findViewById(R.id.img_close)
        mImgClose.setOnClickListener {
            dismiss()
        }
        val builder = Glide.with(this).load(mAvatar).apply(RequestOptions().placeholder(R.drawable.base_female_avatar).error(R.drawable.base_female_avatar))
        builder.into(mImgAvatar)
        // Shows 00:00 until the first player callback arrives; play then starts at once, with no
        // user action needed.
        updateProgress(0)
        play()
    }

    private val mPlayer = AudioPlayer()
    private fun play() {
        mPlayer.play(mUrl, 0, object : AudioPlayer.OnPlayingListener {
            // Only time is used, and it is passed on as the elapsed seconds.
            override fun onTimeChange(positionMills: Int, time: Int, duration: Int) {
                updateProgress(time)
            }

            override fun onStop() {
                updateProgress(0)
            }
        })
    }

    fun stopAudioPlayer() {
        if (mPlayer.isPlaying) {
            mPlayer.stop()
        }
    }

    private fun updateProgress(progress: Int) {
        // Splits the seconds into minutes and a remainder. For example, 75 gives 1 and 15, and a
        // duration of 200 gives 3 and 20, so the label reads 01:15/03:20.
        val minutes = TimeUnit.SECONDS.toMinutes(progress.toLong())
        val seconds = TimeUnit.SECONDS.toSeconds(progress - TimeUnit.MINUTES.toSeconds(minutes))

        val maxMinutes = TimeUnit.SECONDS.toMinutes(mDuration.toLong())
        val maxSeconds = TimeUnit.SECONDS.toSeconds(mDuration - TimeUnit.MINUTES.toSeconds(maxMinutes))
        val description = String.format("%02d:%02d/%02d:%02d", minutes, seconds, maxMinutes, maxSeconds)
        mTxtProgress.text = description
        mSeekBar.max = mDuration
        mSeekBar.progress = progress
    }

    /**
     * Only stops playback and does not dismiss the dialog; the close button is what dismisses it.
     */
    override fun cancel() {
        stopAudioPlayer()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("voice_url", mUrl)
        outState.putString("voice_avatar", mAvatar)
        outState.putInt("voice_duration", mDuration)
    }

    override fun onDestroy() {
        super.onDestroy()
        stopAudioPlayer()
    }

    class Builder() {
        var url = ""
        var duration = 0
        var avatar = ""
        /**
         * Copies the values onto a new instance. They are plain fields rather than arguments, so
         * after recreation they are kept only through onSaveInstanceState.
         */
        fun build(): VoiceDialog {
            val dialog = VoiceDialog()
            dialog.mUrl = url
            dialog.mDuration = duration
            dialog.mAvatar = avatar

            return dialog
        }
    }
}
