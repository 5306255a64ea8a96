/*
 * Full-screen video player screen that chooses one of four sources from its route arguments: a
 * local URI, an encrypted id resolved over the network into a video id and play auth, a video id
 * with play auth, or a plain URL. ARouter injects the arguments at the start of initData, which
 * then dispatches to a play method. The plain-URL and encrypted-id paths also obtain a download
 * URL and call checkDownload. checkDownload shows or hides the download button by permission and
 * subscribes the activity to EventBus. Download events are filtered by a tag derived from that URL
 * and update the progress label until onDestroy unregisters the activity.
 */
package com.qualaren.ycl.video

import com.alibaba.android.arouter.facade.annotation.Route
import android.Manifest
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.aliyun.player.source.UrlSource
import com.aliyun.player.source.VidAuth
import com.aliyun.svideo.common.widget.AliyunVodPlayerView
import com.teltalor.base.IApplicationComponent
import com.teltalor.base.event.DownloadErrorEvent
import com.teltalor.base.event.DownloadEvent
import com.teltalor.base.event.DownloadProgressEvent
import com.teltalor.base.event.DownloadSuccessEvent
import com.teltalor.base.ext.toMd5
import com.teltalor.base.http.ZAApiSubscriber
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.base.utils.DownloadManager
import com.teltalor.reventon.ext.hideG
import com.teltalor.reventon.ext.toShow
import com.teltalor.reventon.ui.BaseActivity
import com.teltalor.reventon.util.ToastUtils
import com.trello.rxlifecycle2.android.ActivityEvent
import com.qualaren.ycl.user_api.UserProxy
import com.qualaren.ycl.video_api.VideoApi
import com.qualaren.ycl.video_api.bean.VideoAuth
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.video_activity_ali_video_play.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 阿里云视播放页(可播放 https、localUri 播放)
 *
 *
 * 1. 参数直接传递 videoId 和 playAuth
 *
 * 2. 参数直接传递 https，则点击下载直接下载 https
 *    下载
 *
 * 3. 参数直接传递 localUri, 则点击下载无效
 *
 * 4. 参数传递 encryptId，查询视频，以下:
 *      使用 encryptId 查询 videoId,playAuth
 *      使用 encryptId 查询 downloadUrl
 *
 *
 * 播放界面
 */
@Route(path = "/video/aliPay")
class AliVideoPlayActivity: BaseActivity() {

    companion object {
        private const val TAG = "AliVideoPlay"
    }

    /**
     * Route argument videoLocalUri. When it is non-empty it wins over every other argument, and
     * the download path is never set up.
     */
    @JvmField
    @Autowired(name = "videoLocalUri")
    var mLocalUriPath: String? = ""

    @JvmField
    @Autowired(name = "videoId")
    var mVideoId: String? = ""

    /**
     * Holds the play auth for vid playback. When it is the only argument set, it is instead played
     * and downloaded as a plain URL.
     */
    @JvmField
    @Autowired(name = "videoUrlAuth")
    var mUrlAuth: String? = ""

    @JvmField
    @Autowired(name = "videoEncryptId")
    var mEncryptId: String? = ""         //优先使用 EncryptId 请求 videoId 和 urlAuth

    /**
     * Nullable to match injection. checkDownload treats null and false alike, so in either case
     * download depends on the user's own right.
     */
    @JvmField
    @Autowired(name = "videoAllowDownload")
    var mIsAllowDownload: Boolean? = false

    private lateinit var mTvDownloadProgress: TextView
    private lateinit var mImgDownload: ImageView

    /**
     * Download source: either the plain URL or the URL fetched for an encrypted id. It stays null
     * for local playback and for a plain vid/auth pair, so no download is offered then.
     */
    private var mDownloadHttpUrl: String? = null
    private var mDownloadPath: String? = null
    /**
     * Time-based until checkDownload replaces it with the URL hash. Only download events whose tag
     * equals this value reach the UI.
     */
    private var mTag = "VideoPlay_${System.currentTimeMillis()}"


    override fun getLayoutResource(): Int = R.layout.video_activity_ali_video_play

    override fun initViews(savedInstanceState: Bundle?) {

        ali_player_view.setTitleBarBackBtnShow(true)

        //非奇葩手机,隐藏虚拟操作按钮
        if (!isStrangePhone()) {
            // Skipped on the devices listed in isStrangePhone. Elsewhere the window goes full
            // screen, and the immersive-sticky flags hide the status and navigation bars, letting
            // them reappear briefly on a swipe.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            ali_player_view.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
        ali_player_view.keepScreenOn = true
        ali_player_view.setTheme(AliyunVodPlayerView.Theme.Blue)
        ali_player_view.setAutoPlay(true)

        // Kept for checkDownload and the event handlers, which toggle the visibility of these
        // views.
        mTvDownloadProgress = findViewById(R.id.alivc_title_download_progress)
        mImgDownload = findViewById(R.id.alivc_title_download)
    }

    override fun initData(savedInstanceState: Bundle?) {

        // Must run before the dispatch below, because it fills the Autowired fields from the
        // intent extras.
        ARouter.getInstance().inject(this)

        // Branches are tested in order, so a local URI beats an encrypted id, which beats a
        // vid/auth pair, which beats a lone auth string. For example, only videoUrlAuth set to an
        // https URL reaches playHttpVideo, while only videoId set falls through to the toast.
        when {
            !mLocalUriPath.isNullOrEmpty() ->
                playLocalVideo()

            // First of two requests: this one resolves the vid and play auth, then playVidAuth
            // queries the download URL with the same id. Both are bound to DESTROY, so no result
            // is delivered after the activity is destroyed.
            !TextUtils.isEmpty(mEncryptId) ->
                // 以下两个接口
                //   查询视频 AliVideoId / AliVideoAuth
                VideoApi((application as IApplicationComponent).applicationComponent.retrofit)
                .queryVideoAuth(mEncryptId!!)
                .map(ZflApiFunction())
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ZAApiSubscriber<VideoAuth>() {
                    override fun onApiNext(videoAuth: VideoAuth) {
                        mUrlAuth = videoAuth.playAuth
                        mVideoId = videoAuth.videoId
                        playVidAuth()
                    }
                })

            !TextUtils.isEmpty(mUrlAuth) && !TextUtils.isEmpty(mVideoId) ->
                playVidAuth()

            !TextUtils.isEmpty(mUrlAuth) ->
                playHttpVideo()

            else ->
                ToastUtils.shortToast("参数为空,请返回重试~")
        }
    }

    /**
     * "播放"本地文件
     */
    private fun playLocalVideo() {
        // Marks the source as local and never sets mDownloadHttpUrl, so checkDownload is not
        // reached on this path.
        UrlSource().apply {
            setUri(mLocalUriPath)
        }.also {
            ali_player_view.setLocalFile(true)
            ali_player_view.setLocalSource(it)
        }
    }

    private fun playHttpVideo() {
        // mUrlAuth is used as the stream URL here and doubles as the download URL.
        UrlSource().apply {
            setUri(mUrlAuth)
        }.also {
            ali_player_view.setLocalSource(it)
            mDownloadHttpUrl = mUrlAuth
            checkDownload()
        }
    }

    /**
     * "播放" vidAuth 类型视频
     */
    fun playVidAuth() {
        ali_player_view.setAuthInfo(VidAuth().also {
            it.playAuth = mUrlAuth
            it.vid = mVideoId
        })

        // 流程查询 下载地址
        if (!mEncryptId.isNullOrBlank()) {

            VideoApi((application as IApplicationComponent).applicationComponent.retrofit)
            .queryDownloadUrl(mEncryptId!!)
            .map(ZflApiFunction())
            .subscribeOn(Schedulers.io())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ZAApiSubscriber<String>() {
                override fun onApiNext(downloadUrl: String) {
                    mDownloadHttpUrl = downloadUrl
                    checkDownload()
                }
            })
        }
    }

    /**
     * Three outcomes: with no URL the views are left untouched; with no right they are hidden;
     * otherwise they are shown, the activity registers for events, the tag is set and the click is
     * wired. Example: mIsAllowDownload null and a user without the right hides both views.
     */
    private fun checkDownload(){
        val downloadUrl = mDownloadHttpUrl

        // 检查下载
        if (downloadUrl.isNullOrBlank()) {
            // 没有值,退出下载
            return
        } else if (mIsAllowDownload != true && !UserProxy.user.hasAbsDownloadRight()) {
            // 无下载权限,隐藏下载
            mImgDownload.hideG()
            mTvDownloadProgress.hideG()

        } else {
            mImgDownload.toShow()
            mTvDownloadProgress.toShow()

            //注册下载事件监听
            if (!EventBus.getDefault().isRegistered(this)) {
                // Guarded because EventBus throws when the same subscriber registers twice.
                EventBus.getDefault().register(this)
            }

            // The tag is the MD5 of the URL, so any event tagged for the same URL is treated as
            // this screen's download, whichever instance started it.
            mTag = "VideoPlay_${downloadUrl.toMd5()}"

            Log.d(TAG, "===> mDownloadHttpUrl: $mDownloadHttpUrl")

            //显示下载, 保存到相册
            mImgDownload.setOnClickListener {
                // Request permissions
                getRxPermissions().request(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe { isGranted ->
                    if (isGranted) {
                        // An already finished file is only announced to the album again, and a
                        // running download is left alone, so repeated taps never start a second
                        // download of the same URL.
                        if (DownloadManager.isDownloaded(downloadUrl)) {
                            DownloadManager.notifyAlbum(downloadUrl)
                            ToastUtils.shortToast("已经保存到您的相册了!")
                        } else if (DownloadManager.isDownloading(downloadUrl)) {
                            Log.d(TAG, "==> isDownloading.")
                        } else {
                            Log.d(TAG, "==> go to Download.")
                            // Passes mTag so the events this download produces pass
                            // isMyDownloadEvent.
                            DownloadManager.download(downloadUrl, mTag)
                        }

                    } else {
                        ToastUtils.shortToast("需要打开读写外部存储权限")
                        // Oops permission denied
                    }
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadProgressEvent(downloadProgressEvent: DownloadProgressEvent) {
        if (isMyDownloadEvent(downloadProgressEvent)) {
            // Percent from bytes: 512 of 2048 gives 25.0, shown as 25%. toInt truncates, so 99.9
            // shows as 99.
            val progress = (downloadProgressEvent.downloaded * 100.0 / downloadProgressEvent.total).toInt()
            Log.d(TAG, "==> onDownloadProgressEvent. progress = $progress%")
            mTvDownloadProgress.visibility = View.VISIBLE
            mTvDownloadProgress.text = "$progress%"
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadSuccessEvent(downloadSuccessEvent: DownloadSuccessEvent) {
        if (isMyDownloadEvent(downloadSuccessEvent)) {
            Log.d(TAG, "==> onDownloadSuccessEvent. tag = ${downloadSuccessEvent.tag}")
            // Hides the label on success. The error handler below only logs, leaving the last
            // percent visible.
            mTvDownloadProgress.visibility = View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadErrorEvent(downloadErrorEvent: DownloadErrorEvent) {
        if (isMyDownloadEvent(downloadErrorEvent)) {
            Log.d(TAG, "==> onDownloadErrorEvent. tag = ${downloadErrorEvent.tag}")
        }
    }

    /**
     * Events for other downloads share the default bus, so only events with a matching tag are
     * handled.
     */
    private fun isMyDownloadEvent(downloadEvent: DownloadEvent): Boolean {
        return mTag == downloadEvent.tag
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updatePlayerViewMode()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        updatePlayerViewMode()
    }

    private fun updatePlayerViewMode() {
        val playerView = ali_player_view
    }

    /**
     * 判断是否有些不一样的手机。
     */
    private fun isStrangePhone(): Boolean {
        var strangePhone = false
        // Build.DEVICE is compared ignoring case. Two entries also require a matching
        // manufacturer, because && binds tighter than ||.
        if ("mx5".equals(Build.DEVICE, ignoreCase = true)
            || "Redmi Note2".equals(Build.DEVICE, ignoreCase = true)
            || "Z00A_1".equals(Build.DEVICE, ignoreCase = true)
            || "hwH60-L02".equals(Build.DEVICE, ignoreCase = true)
            || "hermes".equals(Build.DEVICE, ignoreCase = true)
            || "V4".equals(Build.DEVICE, ignoreCase = true) && "Meitu".equals(Build.MANUFACTURER, ignoreCase = true)
            || "m1metal".equals(Build.DEVICE, ignoreCase = true) && "Meizu".equals(Build.MANUFACTURER, ignoreCase = true)
        ) {
            strangePhone = true
        }
        Log.e("abc0000 ", " Build.Device = ${Build.DEVICE} , isStrange = $strangePhone")
        return strangePhone
    }

    /**
     * 播放器未处理该按键时直接返回 false
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        @Suppress("IfThenToSafeAccess")
        if (ali_player_view != null) {
            // When the player view returns false, the key is not passed on to the activity's
            // default handling.
            if (!ali_player_view.onKeyDown(keyCode, event)) {
                return false
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        updatePlayerViewMode()
        if (ali_player_view != null) {
            val playerView = ali_player_view
            // Auto play is turned on again on resume and off in onStop, so playback follows
            // whether the screen is visible.
            playerView.setAutoPlay(true)
            playerView.onResume()

        }
    }

    override fun onStop() {
        super.onStop()
        if (ali_player_view != null) {
            val playerView = ali_player_view
            playerView.setAutoPlay(false)
            playerView.onStop()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Registration happens only in checkDownload, so the activity is unregistered only when
        // that path ran.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        ali_player_view.onDestroy()
    }

}
