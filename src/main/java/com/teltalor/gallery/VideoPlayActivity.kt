/*
 * Fullscreen video player that is opened with a VideoPlayParam injected by ARouter. For remote
 * http(s) URLs where download is allowed, it shows a download button. It also registers on
 * EventBus and takes in only the download events whose tag matches mTag. Playback uses a local
 * copy if one already existed when the screen opened, and otherwise streams the URL. The back key
 * leaves landscape fullscreen before it finishes the activity, and onDestroy closes the player and
 * unregisters from EventBus.
 */
package com.teltalor.gallery

import android.Manifest
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.teltalor.base.event.DownloadErrorEvent
import com.teltalor.base.event.DownloadEvent
import com.teltalor.base.event.DownloadProgressEvent
import com.teltalor.base.event.DownloadSuccessEvent
import com.teltalor.base.ext.toMd5
import com.teltalor.base.utils.DownloadManager
import com.teltalor.gallery.video.UniversalVideoView
import com.teltalor.gallery_api.VideoPlayParam
import com.teltalor.reventon.Engine
import com.teltalor.reventon.mvp.BaseMvpActivity
import com.teltalor.reventon.util.ToastUtils

import kotlinx.android.synthetic.main.gallery_activity_video_play.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VideoPlayActivity : BaseMvpActivity(), UniversalVideoView.VideoViewCallback {
    companion object {
        const val TAG = "VideoPlay"
    }

    /**
     * Public field that the ARouter injector assigns during initData; it is null before that.
     */
    @JvmField
    var mParam: VideoPlayParam? = null
    /**
     * Timestamp-based default, unique to each instance; it is replaced by a URL-derived tag when
     * downloads are enabled.
     */
    var mTag: String = "${TAG}_${System.currentTimeMillis()}"
    lateinit var mVideoUrl: String
    /**
     * Set only if the file was already downloaded when the screen opened and read permission was
     * granted.
     */
    private var mDownloadPath: String? = null

    override fun getLayoutResource() = R.layout.gallery_activity_video_play

    override fun initViews(savedInstanceState: Bundle?) {
        video_view.setMediaController(media_controller)
        video_view.setVideoViewCallback(this)
        video_view.setOnCompletionListener {
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        var mUIFlag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
        // The sticky immersive flag is added only on API levels above 19.
        if (Build.VERSION.SDK_INT > 19) {
            mUIFlag = mUIFlag or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
        frame_root.setSystemUiVisibility(mUIFlag)
    }


    override fun initData(savedInstanceState: Bundle?) {
        // Injection must run first, because mParam is read right after it. A missing param
        // finishes the activity, and the toast appears only in debug builds.
        ARouter.getInstance().inject(this)
        if (mParam == null) {
            if (Engine.getInstance().isDebug()) {
                ToastUtils.longToast(R.string.gallery_no_video_play_param)
            }
            finish()
        } else {
            back_btn.setOnClickListener {
                sendBackKeyEvent()
            }
            mVideoUrl = Uri.parse(mParam?.videoUri).toString()
            Log.d(TAG, "==>  videoUrl = $mVideoUrl")
            // Only URLs starting with "http" get the download controls; other URIs go straight to
            // playback.
            if (mVideoUrl.startsWith("http") || mVideoUrl.startsWith("https")) {
                Log.d(TAG, "==>  isAllowDownload = ${mParam!!.isAllowDownload}")
                if (mParam!!.isAllowDownload) {
                    layout_download.visibility = View.VISIBLE
                    if (!EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().register(this)
                    }
                    // Tag built from the URL's MD5, so the DownloadManager events for this URL
                    // pass isMyDownloadEvent. Another player opened for the same URL gets the same
                    // tag and sees the same events.
                    mTag = TAG + "_" + mVideoUrl.toMd5()
                    // Without read permission, the icon shows "not downloaded" and playback
                    // streams from the network, even if a local copy exists.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        if (DownloadManager.isDownloaded(mVideoUrl)) {//已下载到本地
                            btn_download.setImageResource(R.drawable.gallery_downloaded)
                            mDownloadPath = DownloadManager.getDownloadedFilePath(mVideoUrl)
                            Log.d(TAG, "==> downloaded file path. = $mDownloadPath")
                        } else {
                            btn_download.setImageResource(R.drawable.gallery_download)
                        }
                    } else {//没有文件读取权限
                        btn_download.setImageResource(R.drawable.gallery_download)
                    }
                    // Asks for read and write permission on each click. If granted: an existing
                    // file gives a toast, a running download is only logged, and otherwise a
                    // download starts under mTag so its events route back here.
                    btn_download.setOnClickListener {
                        getRxPermissions()
                            .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe { granted ->
                                if (granted) {
                                    if (DownloadManager.isDownloaded(mVideoUrl)) {
                                        ToastUtils.shortToast("已经下载到您的下载目录了!")
                                    } else {
                                        if (DownloadManager.isDownloading(mVideoUrl)) {
                                            Log.d(TAG, "==> isDownloading.")
                                        } else {
                                            Log.d(TAG, "==> go to Download.")
                                            DownloadManager.download(mVideoUrl, mTag)
                                        }
                                    }
                                } else {
                                    ToastUtils.shortToast(R.string.gallery_permission_write_storage_to_download)
                                }
                            }
                    }
                }
            }
            // A blank or null download path falls back to the remote URL. A download finishing
            // during playback does not switch the source.
            video_view.setVideoPath(if (mDownloadPath.isNullOrBlank()) mVideoUrl else mDownloadPath)
            video_view.start()

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadProgressEvent(event: DownloadProgressEvent) {
        if (isMyDownloadEvent(event)) {
            // Percentage is downloaded*100/total truncated; for example 512 of 2048 bytes gives
            // 25.0, shown as "25%".
            Log.d(TAG, "==> onDownloadProgressEvent. progress = ${(event.downloaded * 100.0 / event.total).toInt()}%")
            tv_progress.visibility = View.VISIBLE
            tv_progress.text = "${(event.downloaded * 100.0 / event.total).toInt()}%"
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadSuccessEvent(event: DownloadSuccessEvent) {
        if (isMyDownloadEvent(event)) {
            Log.d(TAG, "==> onDownloadSuccessEvent. tag = ${event.tag}")
            tv_progress.visibility = View.GONE
            // The success event switches the icon but does not set mDownloadPath.
            btn_download.setImageResource(R.drawable.gallery_downloaded)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadErrorEvent(event: DownloadErrorEvent) {
        if (isMyDownloadEvent(event)) {
            Log.d(TAG, "==> onDownloadErrorEvent. tag = ${event.tag}")
        }
    }

    /**
     * Events are matched only by tag equality with mTag.
     */
    private fun isMyDownloadEvent(event: DownloadEvent): Boolean {
        return mTag == event.tag
    }

    /**
     * Kept current by onScaleChange from the video view; it starts true.
     */
    private var mIsPortrait = true

    override fun onScaleChange(isLandscape: Boolean) {
        mIsPortrait = !isLandscape
    }

    override fun onBackPressed() {
        // In landscape, back exits fullscreen instead of leaving, and the scale callback then
        // flips mIsPortrait back.
        if (mIsPortrait) {
            super.onBackPressed()
        } else
            video_view.setFullscreen(false)
    }

    override fun onPause(mediaPlayer: MediaPlayer?) {
    }

    override fun onStart(mediaPlayer: MediaPlayer?) {
    }

    override fun onBufferingStart(mediaPlayer: MediaPlayer?) {
    }

    override fun onBufferingEnd(mediaPlayer: MediaPlayer?) {
    }

    override fun onDestroy() {
        super.onDestroy()
        video_view.closePlayer()
        // This guard is needed because registration happens only for downloadable remote videos.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
