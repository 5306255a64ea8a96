/*
 * Plays one audio file at a time through a single MediaPlayer and, when a listener is given,
 * reports progress to it on the main thread every 200 ms. play only resets the player and starts
 * asynchronous preparation; onPrepared then seeks, starts playback and begins the progress ticks.
 * pause and resume stop and restart those ticks. stop, whether called directly or on completion,
 * resets the player, sends onStop to the listener and then drops it.
 */
package com.teltalor.reventon.record

import android.media.MediaPlayer
import com.teltalor.reventon.util.Logger
import com.teltalor.reventon.util.RxUtils
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.IOException
import java.util.concurrent.TimeUnit

class AudioPlayer : MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    private val mPlayer = MediaPlayer()
    private var mPlayingListener: OnPlayingListener? = null
    /**
     * Start offset in seconds for the next prepared playback; stop sets it back to 0.
     */
    private var mSeekSec = 0
    private var mDisposable: Disposable? = null
    private var mPath: String = ""

    companion object {
        private const val TAG = "AudioPlayer"
    }

    init {
        mPlayer.setOnPreparedListener(this)
        mPlayer.setOnCompletionListener(this)
    }

    val path: String get() = mPath

    /**
     * Returns true once preparation has begun, not once sound starts. Returns false if already
     * playing or if setDataSource throws IOException; in that case the new listener and path are
     * already stored.
     */
    fun play(path: String, seekSec: Int, listener: OnPlayingListener? = null): Boolean {
        if (isPlaying) {
            return false
        }
        var ret = false
        try {
            mPlayingListener = listener
            mSeekSec = seekSec
            mPath = path
            mPlayer.reset()
            mPlayer.setDataSource(mPath)
            mPlayer.prepareAsync()
            ret = true
        } catch (e: IOException) {
            Logger.e(TAG, e)
        }
        return ret
    }

    fun pause() {
        mPlayer.pause()
        unsubscribePlaying()
    }

    fun resume() {
        mPlayer.start()
        subscribePlaying()
    }

    fun stop() {
        mSeekSec = 0

        if (mPlayer.isPlaying) {
            mPlayer.stop()
        }
        mPlayer.reset()
        unsubscribePlaying()

        if (mPlayingListener != null) mPlayingListener!!.onStop()
        mPlayingListener = null
    }

    val isPlaying: Boolean get() = mPlayer.isPlaying

    override fun onPrepared(mp: MediaPlayer) {
        if (mSeekSec > 0) {
            // Seconds to milliseconds: a seekSec of 3 seeks to 3000 ms.
            mp.seekTo(mSeekSec * 1000)
        }
        mp.start()
        subscribePlaying()
    }

    private fun subscribePlaying() {
        // The earlier ticker is handed to RxUtils.disposable before a new one is made, and no
        // ticker is created without a listener.
        RxUtils.disposable(mDisposable)
        if (!(mPlayingListener == null))
            mDisposable = Flowable.interval(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .onBackpressureDrop()
                    .subscribe({ aLong ->
                        if (mPlayingListener != null) {
                            // Integer division truncates, so a position of 2750 ms gives sec 2;
                            // the duration is converted the same way.
                            val sec = mPlayer.currentPosition / 1000
                            mPlayingListener!!.onTimeChange(mPlayer.currentPosition, sec, mPlayer.duration / 1000)
                        }
                    })
    }


    private fun unsubscribePlaying() {
        RxUtils.disposable(mDisposable)
    }

    override fun onCompletion(mp: MediaPlayer) {
        // The natural end of playback goes through stop, so the listener receives onStop and is
        // cleared.
        stop()
    }

    interface OnPlayingListener {
        /**
         * 时间变化回调
         * @param timeSec 秒
         */
        fun onTimeChange(positionMills: Int, timeSec: Int, durationSec: Int)
        fun onStop()
    }

    /**
     * Runs only when the garbage collector finalizes this object; it is the only place the
     * MediaPlayer is released.
     */
    protected fun finalize() {
        unsubscribePlaying()
        mPlayingListener = null
        mPlayer.release()
    }
}
