/*
 * A vertical bar that lets the user pick or shoot pictures and videos, or hold a button to record
 * voice, and passes each result as a list of element beans to one registered listener. Gallery and
 * camera requests go out through GalleryProxy with tags unique to this instance. Their results
 * come back as EventBus events, which are received only while the view is attached, and each
 * handler drops events whose tag doesn't match. Voice recording is driven by touches on the record
 * button: down starts AudioRecorder, move switches between recording and canceling by vertical
 * distance, and up stops or discards. The buttons have no handlers until init is called with the
 * host activity and a container for the floating record view.
 */
package com.qualaren.ycl.moment.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.SystemClock
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.jakewharton.rxbinding2.view.RxView
import com.teltalor.base.view.dialog.YCLSimpleOptionsDialog
import com.teltalor.gallery_api.GalleryEvent
import com.teltalor.gallery_api.GalleryProxy
import com.teltalor.reventon.mvp.BaseMvpActivity
import com.teltalor.reventon.record.AudioRecorder
import com.teltalor.reventon.record.RecordResult
import com.teltalor.reventon.ui.view.dialog.SimpleOptionMenu
import com.teltalor.reventon.util.CommonUtils
import com.teltalor.reventon.util.ResUtils
import com.trello.rxlifecycle2.android.ActivityEvent
import com.qualaren.ycl.clazz_api.bean.ImageElementBean
import com.qualaren.ycl.clazz_api.bean.VideoElementBean
import com.qualaren.ycl.clazz_api.bean.VoiceElementBean
import com.qualaren.ycl.moment.R
import java.io.File
import java.util.Collections
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 获取音频，图片，视频等请求的View
 *
 */
class MediaBarView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    //操作Tag防串台
    private val mMediaTag = SystemClock.elapsedRealtime().toString()
    /**
     * Both tags are built once, when the view is constructed. The pic_ and vid_ prefixes let one
     * instance tell picked-picture results from picked-video results, while taking a photo or a
     * video uses the bare mMediaTag.
     */
    private val mPicTag = "pic_${mMediaTag}"
    private val mVidTag = "vid_${mMediaTag}"

    //封装用于显示录音状态的View
    private lateinit var mViewRecord: RecordFloatView
    //录音动画容器
    private lateinit var mViewRecordContainer: ViewGroup
    //录音的底层逻辑
    private lateinit var mRecorder: AudioRecorder
    //本次是否取消录音
    private var mWantCancelRecord: Boolean = false
    //录音部分为了判定向上滑动时是否取消录音用到的记录
    private var mRecordDownY: Int = 0

    /**
     * Holds a single listener, and setting it again replaces the old one. Until it is set, every
     * handler below builds nothing and results are dropped.
     */
    private var mMediaRequestListener: OnMediaRequestListener? = null

    fun setOnMediaRequestListener(onMediaRequestListener: OnMediaRequestListener) {
        mMediaRequestListener = onMediaRequestListener
    }

    /**
     * The floating record view is created here but not attached. displayRecord adds it to the
     * container given to init, using FrameLayout params that centre it horizontally with a top
     * margin.
     */
    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.moment_view_media_request, this, true)

        mViewRecord = RecordFloatView(context)
        val lyp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lyp.topMargin = ResUtils.getDimen(R.dimen.reventon_200dp)
        lyp.gravity = Gravity.CENTER_HORIZONTAL
        mViewRecord.layoutParams = lyp

        mRecorder = AudioRecorder()
    }

    /**
     * Registration here and unregistration in onDetachedFromWindow mean gallery events that arrive
     * while the view is detached never reach it.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.getDefault().register(this)
    }

    //是否已经初始化
    private var mInited: Boolean = false

    /**
     * Only the first call takes effect, so a later call with another activity, container or
     * needUploadVideoV2 is ignored. The click lambdas below capture the activity and flag from
     * that first call.
     */
    fun init(activity: BaseMvpActivity, viewRecordContainer: ViewGroup, needUploadVideoV2: Boolean = false) {
        if (mInited) {
            return
        }
        mInited = true

        mViewRecordContainer = viewRecordContainer

        // Opening either dialog first collapses the voice panel. Option ids 0 and 1 are the values
        // that come back as which.
        findViewById<ImageView>(R.id.img_picture).setOnClickListener {
            hideRecordGroup()

            //显示选择图片or视频
            val options = ArrayList<SimpleOptionMenu>().apply {
                add(SimpleOptionMenu(ResUtils.getString(R.string.moment_choose_photo), 0, R.style.reventon_font_16sp_333333))
                add(SimpleOptionMenu(ResUtils.getString(R.string.moment_choose_video), 1, R.style.reventon_font_16sp_333333))
            }
            YCLSimpleOptionsDialog.Builder().setOptionMenus(options)
                    .setOnOptionClickListener { dialog, which ->
                        dialog.dismiss()
                        when (which) {
                            0 -> choosePicture(activity)
                            1 -> chooseVideo(activity, needUploadVideoV2)
                        }
                    }
                    .setCancelText(ResUtils.getString(R.string.reventon_cancel))
                    .setOnCancelClickListener { dialog, _ -> dialog.dismiss() }
                    .build()
                    .show(activity.supportFragmentManager, "pic")
        }

        findViewById<ImageView>(R.id.img_camera).setOnClickListener {
            //显示不同操作
            hideRecordGroup()

            val options = ArrayList<SimpleOptionMenu>().apply {
                add(SimpleOptionMenu(ResUtils.getString(R.string.moment_take_photo), 0, R.style.reventon_font_16sp_333333))
                add(SimpleOptionMenu(ResUtils.getString(R.string.moment_take_video), 1, R.style.reventon_font_16sp_333333))
            }
            YCLSimpleOptionsDialog.Builder()
                    .setOptionMenus(options)
                    .setOnOptionClickListener { dialog, which ->
                        dialog.dismiss()
                        when (which) {
                            0 -> takePhoto(activity)
                            1 -> takeVideo(activity, needUploadVideoV2)
                        }
                    }
                    .setCancelText(ResUtils.getString(R.string.reventon_cancel))
                    .setOnCancelClickListener { dialog, which -> dialog.dismiss() }
                    .build()
                    .show(activity.supportFragmentManager, "pic")
        }

        // Toggles the voice panel based on its current visibility, so the first tap opens it when
        // the layout starts it as GONE.
        findViewById<ImageView>(R.id.img_voice).setOnClickListener {
            //显示或隐藏语音输入框
            val grp = findViewById<LinearLayout>(R.id.group_record)
            if (grp.visibility == View.GONE) {
                showRecordGroup()
            } else {
                hideRecordGroup()
            }
        }

        // The subscription is disposed when the activity reaches DESTROY.
        RxView.touches(findViewById<ImageView>(R.id.img_record))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe {
                    when (it.action) {
                        MotionEvent.ACTION_DOWN -> {
                            // Without the permission, this press only asks for it and starts no
                            // recording, so the user has to press again after granting it.
                            if (!activity.rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
                                requestAudioPermission(activity)
                            } else {
                                // Y is relative to the record button, in pixels, and is the
                                // reference point for the cancel distance below.
                                mRecordDownY = it.y.toInt()
                                recordVoice()
                            }
                        }
                        MotionEvent.ACTION_MOVE -> {
                            // Moves and releases are ignored whenever no recording is running, for
                            // example after a permission request or a failed start.
                            if (!mRecorder.isRecording()) {
                                return@subscribe
                            }
                            // The distance is absolute, so sliding down also cancels. For example,
                            // down at y=300 and a move to y=60 gives 240 ≥ 220, so the release
                            // will discard the recording, while y=100 gives 200 and keeps it.
                            mWantCancelRecord = Math.abs(mRecordDownY - it.y) >= THRESHOLD_RECORD_CANCEL
                            if (mWantCancelRecord) {
                                mViewRecord.canceling()
                            } else {
                                mViewRecord.recording()
                            }
                        }
                        MotionEvent.ACTION_UP -> {
                            if (!mRecorder.isRecording()) {
                                return@subscribe
                            }
                            if (mWantCancelRecord) {
                                cancelRecord()
                            } else {
                                stopRecord()
                            }
                        }
                        // A gesture taken over by a parent always discards the recording instead
                        // of sending it.
                        MotionEvent.ACTION_CANCEL -> {
                            if (mRecorder.isRecording()) {
                                cancelRecord()
                            }
                        }
                    }
                }
    }

    private fun requestAudioPermission(act: BaseMvpActivity) {
        //仅发起权限申请，结果不做处理
        act.rxPermissions.request(Manifest.permission.RECORD_AUDIO)
                .subscribe {
                }
    }

    //隐藏录音部分UI显示
    internal fun hideRecordGroup() {
        // Also resets the voice icon and hint, so a later open starts from the idle text.
        findViewById<LinearLayout>(R.id.group_record).visibility = View.GONE
        findViewById<ImageView>(R.id.img_voice).setImageResource(R.drawable.moment_voice)
        findViewById<TextView>(R.id.txt_record).text = ResUtils.getString(R.string.moment_pressed_to_record)
    }

    //显示录音部分的UI
    private fun showRecordGroup() {
        // The keyboard is hidden before the panel is shown, so the two do not compete for the same
        // space.
        CommonUtils.hideKeyBoard(findViewById(R.id.group_record))
        findViewById<LinearLayout>(R.id.group_record).visibility = View.VISIBLE

        findViewById<ImageView>(R.id.img_voice).setImageResource(R.drawable.moment_voice_pressed)
        findViewById<LinearLayout>(R.id.group_record).requestLayout()
    }

    /**
     * 开始录音并显示录音动画
     */
    private fun recordVoice() {
        //start record
        if (mRecorder.startRecord(
                        RECORD_MAX_DURATION,
                        object : AudioRecorder.OnDuringListener {
                            // When the maximum duration is reached, the recorder ends the take
                            // itself. The result is delivered just as a normal release would
                            // deliver it, and the UI is reset.
                            override fun onTimeOver(result: RecordResult?) {
                                handleVoiceResult(result)
                                hideRecord()
                            }

                            override fun onDuring(time: Int) {
                                // For example, time 595 leaves 5 and shows the remaining-time
                                // hint. At 600 the value is 0 and the hint is not updated, because
                                // onTimeOver handles that point.
                                val leftTime = RECORD_MAX_DURATION - time
                                if (leftTime > 0) {
                                    updateRecordHint(time, leftTime)
                                }
                            }
                        },
                        object : AudioRecorder.OnVolumeChangeListener {
                            override fun onVolChanged(vol: Int) {
                                updateRecordVol(vol)
                            }
                        }
                )) {
            displayRecord()
        } else {
            hideRecord()
        }
    }

    /**
     * 取消录音
     */
    private fun cancelRecord() {
        // The UI is reset before stopping, and the file of a discarded take is deleted, so the
        // listener never hears about it.
        hideRecord()

        val result = mRecorder.stopRecord()
        result?.let {
            //删除录音文件
            File(it.path).delete()
        }
    }

    /**
     * 停止录音
     */
    private fun stopRecord() {
        // The result is handed over before the UI is reset. A null or failed result is dropped in
        // handleVoiceResult.
        handleVoiceResult(mRecorder.stopRecord())

        hideRecord()
    }

    /**
     * 显示录音动画
     */
    private fun displayRecord() {
        // The parent check keeps the view from being added twice, since adding a view that already
        // has a parent throws.
        if (mViewRecord.parent == null) {
            mViewRecordContainer.addView(mViewRecord)
        }

        mViewRecord.recording()

        findViewById<ImageView>(R.id.img_record).setImageResource(R.drawable.moment_record_pressed)
    }

    /**
     * 根据录音时长设置提示信息
     */
    private fun updateRecordHint(during: Int, remain: Int) {
        // In the last 10 units, the hint switches to the formatted remaining count.
        val txt = if (remain <= 10) {
            val remainHint = ResUtils.getString(R.string.moment_record_remain_hint)
            String.format(remainHint, remain)
        } else {
            val recording = ResUtils.getString(R.string.moment_recording)
            // The last three characters are dropped and 0 to 3 of them are added back, cycling
            // with time. For example, with a text of length 8 and during=5, idx is 5+1=6, so the
            // hint grows and shrinks like an animated ellipsis.
            val idx = (recording.length - 3) + (during % 4)
            recording.substring(0, idx)
        }
        findViewById<TextView>(R.id.txt_record).text = txt
    }

    /**
     * 隐藏录音动画
     */
    private fun hideRecord() {
        // The view is removed from whatever parent holds it, so calling this when it is already
        // detached is harmless.
        if (mViewRecord.parent != null) {
            (mViewRecord.parent as ViewGroup).removeView(mViewRecord)
        }

        findViewById<ImageView>(R.id.img_record).setImageResource(R.drawable.moment_record)
        findViewById<TextView>(R.id.txt_record).setText(R.string.moment_pressed_to_record)
    }

    private fun updateRecordVol(vol: Int) {
        mViewRecord.updateVolume(vol)
    }

    /**
     * 选择图片
     */
    internal fun choosePicture(activity: Activity) {
        // The tag is echoed back in OnPhotoPickedEvent, and that is how onMediaPickedEvent routes
        // the result to handlePictureResult.
        GalleryProxy.getInstance()
                .pickImage(activity, mPicTag, 3, false, false)
    }

    /**
     * 选择视频
     */
    internal fun chooseVideo(activity: Activity, needUploadVideoV2: Boolean) {
        // Uses the same picker call as choosePicture but with mVidTag, so the results are routed
        // as videos.
        GalleryProxy.getInstance()
                .pickImage(activity, mVidTag, 3, false, true, true, true, true, needUploadVideoV2)
    }

    /**
     * Failed picks and events tagged for other instances are ignored. Successful ones are split by
     * prefix into picture or video handling.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMediaPickedEvent(event: GalleryEvent.OnPhotoPickedEvent) {
        if (event.isSuccess) {
            if (event.tag == mPicTag) {
                handlePictureResult(event.uris)
            } else if (event.tag == mVidTag) {
                handleVideoResult(event.uris)
            }
        }
    }

    /**
     * Uses the bare mMediaTag, which onTakePhotoEvent checks before accepting the result.
     */
    internal fun takePhoto(activity: Activity) {
        GalleryProxy.getInstance()
                .takePhoto(activity, mMediaTag, false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTakePhotoEvent(event: GalleryEvent.OnTakePhotoEvent) {
        if (event.isSuccess && event.tag == mMediaTag) {
            // A single shot is wrapped in a list so it goes through the same path as picked
            // pictures.
            handlePictureResult(Collections.singletonList(event.uri))
        }
    }

    /**
     * Its result comes back as OnTakeVideoEvent, matched on the same bare mMediaTag.
     */
    internal fun takeVideo(activity: Activity, needUploadVideoV2: Boolean) {
        GalleryProxy.getInstance()
                .takeVideo(activity, mMediaTag, true, false, false, needUploadVideoV2)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTakeVideoEvent(event: GalleryEvent.OnTakeVideoEvent) {
        if (event.isSuccess && event.tag == mMediaTag) {

            // Null event fields become empty strings. localThumbPath always fills thumbLocalPath,
            // and it also fills thumbUrl only when it starts with "http".
            mMediaRequestListener?.run {
                val list = ArrayList<VideoElementBean>()
                val bean = VideoElementBean()
                bean.path = event.uri.toString()
                bean.thumbLocalPath = event.localThumbPath ?: ""
                bean.thumbUrl = if (event.localThumbPath?.startsWith("http") == true) {
                    event.localThumbPath
                } else ""
                bean.url = event.videoUrl ?: ""

                bean.mediaId = event.mediaId ?: ""
                bean.videoId = event.videoId ?: ""
                list.add(bean)
                onMediaRequestSuccessful(list)
            }
        }
    }

    /**
     * Each URI becomes one ImageElementBean carrying only its string path. The whole batch goes to
     * the listener in one call.
     */
    private fun handlePictureResult(uris: List<Uri>) {
        mMediaRequestListener?.run {
            val list = ArrayList<ImageElementBean>()
            for (uri in uris) {
                val bean = ImageElementBean()
                bean.path = uri.toString()
                list.add(bean)
            }
            onMediaRequestSuccessful(list)
        }
    }

    /**
     * Picked videos carry only their path here. Remote URLs and ids come only through
     * onVideoThumbEvent.
     */
    private fun handleVideoResult(uris: List<Uri>) {
        mMediaRequestListener?.run {
            val list = ArrayList<VideoElementBean>()
            for (uri in uris) {
                val bean = VideoElementBean()
                bean.path = uri.toString()
                list.add(bean)
            }
            onMediaRequestSuccessful(list)
        }
    }

    /**
     * Matched on mVidTag, so only videos from chooseVideo are handled here. Each uploaded entry
     * becomes an element carrying its local URI, remote thumbnail and video URL, and ids.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoThumbEvent(event: GalleryEvent.OnVideoThumbUploadEvent) {
        if (event.isSuccess
                && event.tag == mVidTag) {
            val videoThumbBeans = event.videoThumbBeans

            mMediaRequestListener?.run {
                val list = ArrayList<VideoElementBean>()
                for (bean in videoThumbBeans) {
                    val element = VideoElementBean()
                    element.path = bean.videoUri.toString()
                    element.thumbUrl = bean.thumbUrl
                    element.url = bean.videoUrl
                    element.mediaId = bean.mediaId
                    element.videoId = bean.videoId
                    list.add(element)
                }
                onMediaRequestSuccessful(list)
            }
        }
    }

    /**
     * A null or unsuccessful recording is dropped without notice. A successful one is sent as a
     * single-element list with its file path and duration.
     */
    private fun handleVoiceResult(result: RecordResult?) {
        if (result != null
                && result.isSuccess) {

            mMediaRequestListener?.run {
                val list = ArrayList<VoiceElementBean>()
                val bean = VoiceElementBean()
                bean.path = result.path
                bean.duration = result.during
                list.add(bean)
                onMediaRequestSuccessful(list)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    /**
     * RECORD_MAX_DURATION is measured in the same units as the time passed to onDuring.
     * THRESHOLD_RECORD_CANCEL is compared with MotionEvent y values and so is in pixels.
     */
    companion object {
        private const val TAG = "MediaRequestView"

        //录音最大录音时长
        private const val RECORD_MAX_DURATION = 600
        //录音时向上滑动取消录音的最小距离
        private const val THRESHOLD_RECORD_CANCEL = 220
    }
}
