/*
 * Records microphone audio into a new MPEG-4/AAC file in a cache "record" folder, optionally
 * capped at a duration, and reports elapsed seconds and amplitude to listeners on the main thread.
 * startRecord builds and starts a MediaRecorder, then starts interval streams whose callbacks read
 * the listener fields. stopRecord disposes those streams, stops and releases the recorder, and
 * returns the length and path. When the cap is reached, onInfo stops recording and hands the
 * result to onTimeOver. mIsRecording blocks a second start, and mIsStopping blocks re-entry into
 * stop.
 */
package com.teltalor.reventon.record

import android.media.MediaRecorder
import android.os.SystemClock
import android.text.TextUtils
import com.teltalor.reventon.util.FileUtils
import com.teltalor.reventon.util.Logger
import com.teltalor.reventon.util.RxUtils
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

class AudioRecorder : MediaRecorder.OnInfoListener {
    private var mRecorder: MediaRecorder? = null
    private var mIsRecording = false
    private var mIsStopping = false
    private var mDisposeVol: Disposable? = null
    private var mDisposeTime: Disposable? = null
    private var mFilePath = ""
    /**
     * Taken from elapsedRealtime, so wall-clock changes during recording do not affect the
     * computed length.
     */
    private var mStartTimeMillis: Long = 0
    private var mDuringListener: OnDuringListener? = null
    private var mVolListener: OnVolumeChangeListener? = null

    companion object {
        private const val TAG = "RecorderService"
    }

    fun isRecording(): Boolean {
        return mIsRecording
    }

    /**
     * 录音
     * @param duration 录制时长（秒）
     */
    fun startRecord(duration: Int=0, duringListener: OnDuringListener?=null, volListener: OnVolumeChangeListener?=null): Boolean {
        if (mIsRecording) {
            return false
        }
        return realStartRecord(duration, duringListener, volListener)
    }

    /**
     * Any IOException from creating the file or from prepare/start is logged and makes this return
     * false, with mIsRecording left false.
     */
    private fun realStartRecord(duration: Int, duringListener: OnDuringListener?, volListener: OnVolumeChangeListener?): Boolean {
        try {

            initRecordFilePath()

            val recorder = MediaRecorder().apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setOutputFile(mFilePath)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setAudioChannels(1)
                setAudioSamplingRate(44100)
                setAudioEncodingBitRate(192000)
                setOnInfoListener(this@AudioRecorder)

                // The duration is in seconds and converted to milliseconds, so 30 gives 30000. A
                // value of 0 or less sets no limit.
                if (duration > 0) {
                    setMaxDuration(duration * 1000)
                }
                // On a failed prepare or start, the recorder is released and the empty output file
                // deleted. Other exception types are wrapped as IOException so the outer catch
                // handles them.
                try {
                    prepare()
                    start()
                } catch (e: Exception) {
                    release()
                    File(mFilePath).delete()
                    throw if (e is IOException) e else IOException(e)
                }
                mStartTimeMillis = SystemClock.elapsedRealtime()
            }
            if (duringListener != null) {
                // interval emits 0, 1, 2…, the first after one second, so onDuring reports 0 at
                // the one-second mark and n at n+1 seconds.
                mDisposeTime = Flowable.interval(1, TimeUnit.SECONDS)
                        .onBackpressureDrop()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { aLong ->
                            val time = aLong.toInt()
                            if (mDuringListener != null) {
                                mDuringListener!!.onDuring(time)
                            }
                        }
            }

            if (volListener != null) {
                mDisposeVol = Flowable.interval(200, TimeUnit.MILLISECONDS)
                        .onBackpressureDrop()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            if (mVolListener != null) {
                                // When no recorder is stored yet, the volume listener gets 0.
                                val vol = mRecorder?.maxAmplitude ?: 0
                                mVolListener!!.onVolChanged(vol)
                            }
                        }
            }


            // The tick callbacks read these fields rather than the parameters, so clearing them in
            // realStopRecord silences ticks that are already queued.
            mIsRecording = true
            mDuringListener = duringListener
            mVolListener = volListener
            mRecorder = recorder

        } catch (e: IOException) {
            Logger.e(TAG, e)
            mIsRecording = false
        }

        return mIsRecording
    }


    private fun initRecordFilePath() {

        // createNewFile fails when a file with that timestamp name exists, so the loop retries
        // until a timestamp yields a new file. An IOException here propagates to realStartRecord.
        val baseFolder = FileUtils.getCacheFilePath("record")

        val baseDir = File(baseFolder)
        if (!baseDir.exists()) {
            baseDir.mkdirs()
        }

        var destFile: File
        do {
            val destPath = baseDir.absolutePath + "/record_" + System.currentTimeMillis() + ".mp4"
            destFile = File(destPath)

        } while (!destFile.createNewFile())
        mFilePath = destFile.absolutePath
    }

    /**
     * Returns null unless the length is above 0 and the file exists. A 0.8 s recording gives 0 and
     * so null, as does a failed stop (-1).
     */
    fun stopRecord(): RecordResult? {
        val time = realStopRecord()
        if (time > 0 && !TextUtils.isEmpty(mFilePath) && File(mFilePath).exists()) {
            return RecordResult(time, mFilePath)
        }
        return null
    }

    private fun realStopRecord(): Int {
        // A stop already in progress gives -1.
        if (mIsStopping) {
            return -1
        }
        RxUtils.disposable(mDisposeTime)
        mDuringListener = null
        RxUtils.disposable(mDisposeVol)
        mVolListener = null

        var recordTime = 0
        var fail = false
        mIsStopping = true
        try {
            // Nothing to stop: gives 0, which stopRecord turns into null.
            if (mRecorder == null) {
                mIsStopping = false
                return 0
            }
            // If stop throws, the recorder is still released and marked as not recording.
            mRecorder!!.stop()
            // Whole seconds, truncated: 12.7 s of recording gives 12.
            recordTime = ((SystemClock.elapsedRealtime() - mStartTimeMillis) / 1000).toInt()
            mRecorder!!.release()
            mRecorder = null
        } catch (e: Exception) {
            Logger.e(TAG, e)
            fail = true
            mRecorder?.release()
            mRecorder = null
        }

        // Both flags are cleared on success and on failure, so a new recording can start after
        // either.
        mIsRecording = false
        mIsStopping = false
        return if (fail) -1 else recordTime
    }

    /**
     * The listener is read before stopRecord, because realStopRecord clears mDuringListener;
     * reading it afterwards would always give null and onTimeOver would never be sent.
     */
    override fun onInfo(mr: MediaRecorder, what: Int, extra: Int) {
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            val listener = mDuringListener
            val result = stopRecord()
            listener?.onTimeOver(result)
        }
    }

    /**
     * onDuring receives elapsed whole seconds. onTimeOver receives the stopRecord result, which
     * may be null.
     */
    interface OnDuringListener {
        fun onDuring(time: Int)
        fun onTimeOver(result: RecordResult?)
    }

    /**
     * Receives MediaRecorder.maxAmplitude every 200 ms.
     */
    interface OnVolumeChangeListener {
        fun onVolChanged(vol: Int)
    }
}
