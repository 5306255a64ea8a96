/*
 * Lets the user pick a cover frame for each video in a list passed in through the router, then
 * uploads the results and returns them to the caller. initData injects the intent extras, and
 * setupContent loads the video at mCurrentIndex into both the preview and the seek strip; the
 * arrow buttons move that index. Picked positions collect in mPositionMap through saveCurrentPick.
 * exitWithData then extracts one frame per video, uploads either that frame alone or the
 * compressed video together with it, and finishes with RESULT_OK.
 */
package com.teltalor.gallery.video.thumb

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import com.alibaba.android.arouter.launcher.ARouter
import com.teltalor.base.IApplicationComponent
import com.teltalor.base.bean.VideoUploadBean
import com.teltalor.base.fileupload.UploadProgressListener
import com.teltalor.base.http.ZALoadingApiSubscriber
import com.teltalor.base.http.api.CommonApi
import com.teltalor.base.utils.PathUtils
import com.teltalor.base.utils.VideoThumbUtils
import com.teltalor.base.video.VideoCompressProgressListener
import com.teltalor.gallery.R
import com.teltalor.gallery.video.thumb.listener.SeekListener
import com.teltalor.reventon.Engine
import com.teltalor.reventon.ext.hideG
import com.teltalor.reventon.ext.hideI
import com.teltalor.reventon.ext.toShow
import com.teltalor.reventon.mvp.BaseMvpActivity
import com.teltalor.reventon.util.CommonUtils
import com.teltalor.reventon.util.ResUtils
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.gallery_activity_video_thumb.*
import java.io.File

@Route(path = "/gallery/videoThumbUpload")
class VideoThumbUploadActivity : BaseMvpActivity() {

    @JvmField var mVideoUris: ArrayList<Uri>? = null
    @JvmField var mVideoNeedUpload: Boolean = true
    @JvmField var mVideoNeedUploadV2: Boolean = false
    @JvmField var mVideoNeedCompress: Boolean = true
    @JvmField var mSeekPosition: Int? = 0

    private var mCurrentIndex = 0
    private var mNeedFinish = false
    /**
     * Maps each video to its picked frame time in microseconds; a video never saved is read as 0
     * in exitWithData, and duplicate Uris share one entry.
     */
    private var mPositionMap = HashMap<Uri, Long>()
    /**
     * Built from the application context, which must implement IApplicationComponent for the cast
     * to succeed; it uses the upload Retrofit wrapper.
     */
    private val mCommonApi: CommonApi = CommonApi(Engine.getInstance().context.applicationContext.let {
        (it as IApplicationComponent).applicationComponent.uploadRetrofitWrap
    })

    override fun getLayoutResource(): Int {
        return R.layout.gallery_activity_video_thumb
    }

    override fun initViews(savedInstanceState: Bundle?) {
        text_title_view.txtLeft.apply {
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.base_arrow_left_gray_54, 0, 0, 0)
            setOnClickListener { sendBackKeyEvent() }
        }
        text_title_view.txtTitle.text = "视频封面选择"

        text_title_view.txtRight.apply {
            visibility = View.VISIBLE
            CommonUtils.setTextAppearance(this, R.style.reventon_font_14sp_white)
            setBackgroundResource(R.drawable.reventon_round_00aecb_20dp_solid)
            setPadding(ResUtils.getDimen(R.dimen.reventon_18dp), ResUtils.getDimen(R.dimen.reventon_5dp),
                ResUtils.getDimen(R.dimen.reventon_18dp), ResUtils.getDimen(R.dimen.reventon_5dp))
            text = "完成"
            setOnClickListener {
                // With more than one video this exits at once, using the positions already stored
                // by the confirm button. With a single video the current position is saved first,
                // and mNeedFinish makes saveCurrentPick exit.
                if (!mVideoUris.isNullOrEmpty() && (mVideoUris?.size ?: 0 > 1)) {
                    exitWithData()
                    return@setOnClickListener
                }
                mNeedFinish = true
                saveCurrentPick()
            }
        }

        txt_sure.apply {
            CommonUtils.setTextAppearance(this, R.style.reventon_font_14sp_white)
            setBackgroundResource(R.drawable.reventon_round_00aecb_20dp_solid)
            setPadding(ResUtils.getDimen(R.dimen.reventon_18dp), ResUtils.getDimen(R.dimen.reventon_5dp),
                ResUtils.getDimen(R.dimen.reventon_18dp), ResUtils.getDimen(R.dimen.reventon_5dp))
            text = "确定"
            setOnClickListener { saveCurrentPick() }
        }

        img_prev.setOnClickListener {
            mCurrentIndex--
            setupContent()
        }

        img_next.setOnClickListener {
            mCurrentIndex++
            setupContent()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Injection must run before any field is read; with no videos the screen cancels
        // immediately.
        ARouter.getInstance().inject(this)
        if (mVideoUris.isNullOrEmpty()) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }

        // The confirm button is only needed to store picks when there are several videos to switch
        // between.
        if(1 == mVideoUris?.size){
            txt_sure.hideG()
        }else{
            txt_sure.toShow()
        }

        mCurrentIndex = 0
        setupContent()
    }

    /**
     * Rebinds both views to the video at mCurrentIndex, so callers must keep the index inside the
     * list.
     */
    private fun setupContent() {
        updateTitle()
        updatePreNextHint()

        view_thumbnail.setDataSource(this@VideoThumbUploadActivity, mVideoUris!![mCurrentIndex])
        thumbs.setSeekListener(seekListener)
        thumbs.currentSeekPosition = if (mSeekPosition != null) mSeekPosition!!.toFloat() else 0.toFloat()
        // setUri waits for the first layout pass so the strip has its size; the listener removes
        // itself, so each call loads the Uri once.
        thumbs.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                thumbs.viewTreeObserver.removeOnGlobalLayoutListener(this)
                thumbs.setUri(mVideoUris!![mCurrentIndex])
            }
        })
    }

    private fun updateTitle() {
        text_title_view.txtTitle.text = if (mVideoUris.isNullOrEmpty() || (mVideoUris?.size ?: 0 == 1)) "视频封面选择"
                                        else "视频${mCurrentIndex + 1}封面选择"
    }

    private fun updatePreNextHint() {
        // The arrows are toggled so that stepping never leaves the list: for three videos, index 0
        // shows only next, index 2 only prev, and index 1 both.
        if (mVideoUris.isNullOrEmpty() || (mVideoUris?.size ?: 0 == 1)) {
            img_prev.hideI()
            img_next.hideI()
        } else if (0 == mCurrentIndex) {
            img_prev.hideI()
            img_next.toShow()
        } else if (mCurrentIndex == (mVideoUris?.size ?: 0) - 1) {
            img_next.hideI()
            img_prev.toShow()
        } else {
            img_prev.toShow()
            img_next.toShow()
        }
    }

    private fun saveCurrentPick() {
        mVideoUris?.let {
            // Scales the strip's value by 1000 into the microsecond timeUs used later for the
            // frame, e.g. 2500 becomes 2500000.
            mPositionMap[it[mCurrentIndex]] = thumbs.progressMills.toLong() * 1000
            if (mNeedFinish) {
                exitWithData()
            }
        }
    }

    private fun exitWithData() {
        Log.d("test","exitWithData,mVideoNeedUploadV2 : $mVideoNeedUploadV2")
        // concatMap handles the videos one at a time in list order, so with three Uris toList
        // emits three beans in that same order. The work runs on the io scheduler, the result is
        // delivered on the main thread, and the chain is disposed on DESTROY.
        Observable.fromIterable(mVideoUris)
            .concatMap { videoUri ->
                val timeUs = mPositionMap[videoUri] ?: 0L
                val thumbPath = VideoThumbUtils.getVideoThumbPath(this@VideoThumbUploadActivity, videoUri,
                    "thumb_" + System.currentTimeMillis(), timeUs)

                // Either upload flag selects the full compress, transfer and upload chain;
                // otherwise only the cover image is uploaded, as the thumbUrl, and the video's
                // url, mediaId and videoId stay empty.
                if (mVideoNeedUploadV2 || mVideoNeedUpload) {
                    setLoadingText("视频正在压缩...")
                    val parse = Uri.parse(videoUri.toString())
                    var pathFromUri = PathUtils.getPathFromUri(parse) ?: ""
                    val file = File(pathFromUri)
                    mCommonApi.compressByMediaCodecThan20Mb(videoUri, object : VideoCompressProgressListener{
                        override fun onProgress(progress: Float) {
                            // Progress is a fraction, e.g. 0.42 shows 42%.
                            setLoadingText("视频正在压缩:${(progress * 100).toInt()}%")
                        }
                    }).flatMap { inputFilePath ->
                        setLoadingText("视频正在转换...")
                        mCommonApi.transferVideoFile(inputFilePath)
                    }.flatMap { transferVideoFilePath ->
                        setLoadingText("视频正在上传...")
                        mCommonApi.toUploadVideo(BitmapFactory.decodeFile(thumbPath), transferVideoFilePath, object : UploadProgressListener {
                            override fun uploadProgress(l: Long, l1: Long) {
                                // Bytes sent over the total, e.g. 512 of 2048 shows 25%.
                                setLoadingText("视频正在上传:${(l * 1.0f / l1 * 100).toInt()}%")
                            }
                        }, mVideoNeedUploadV2)
                    }.map {
                        // Cleanup runs only after the upload succeeds; an error anywhere in the
                        // chain skips both this step and onApiNext.
                        mCommonApi.deleteAllGenVideos(file)
                        VideoUploadBean(videoUri, it.thumbUrl, it.fileUrl, it.mediaId, it.videoId)
                    }
                } else {
                    mCommonApi.uploadFile(thumbPath).map { VideoUploadBean(videoUri, it.fileUrl, "", "", "") }
                }
            }
            .toList()
            .toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : ZALoadingApiSubscriber<List<VideoUploadBean>>(this) {
                override fun onApiNext(result: List<VideoUploadBean>) {
                    dismissLoading()
                    exit(ArrayList(result))
                }

                // Restores the default dialog text once the stream ends, whether it succeeded or
                // failed.
                override fun onFinish() {
                    super.onFinish()
                    setLoadingText("数据加载中...")
                }
            })
    }

    /**
     * Called from callbacks on the io thread, so the text change is posted to the main thread
     * before the dialog view is touched.
     */
    fun setLoadingText(text:String){
        AndroidSchedulers.mainThread().scheduleDirect(object : Runnable{
            override fun run() {
                loadingDialog.titleView.text = text
            }
        })
    }

    /**
     * Returns the beans under the videoUrlThumbs key with RESULT_OK.
     */
    private fun exit(result: ArrayList<VideoUploadBean>?) {
        Intent().let {
            it.putParcelableArrayListExtra("videoUrlThumbs", result)
            setResult(Activity.RESULT_OK, it)
        }
        finish()
    }

    private val seekListener = object : SeekListener {
        // Moves the preview to the time, in milliseconds, at which the user released the strip.
        override fun onVideoSeekEnd(seekToMills: Int) {
            view_thumbnail.seekTo(seekToMills)
        }
    }

}
