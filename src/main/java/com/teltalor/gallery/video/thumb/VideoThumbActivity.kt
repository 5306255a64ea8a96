/*
 * Lets the user pick a cover frame for one or more videos passed in by URI, showing one video at a
 * time in a player with a thumbnail timeline below it. Moving the timeline seeks the player.
 * Saving extracts a frame at the timeline position on an IO thread and stores its path in the bean
 * for the video that was shown when the save began. mPickedList holds one bean per URI in the same
 * order, so mCurrentIndex indexes both lists. The result goes back as a parcelable list under
 * "videoThumbs" with RESULT_OK.
 */
package com.teltalor.gallery.video.thumb

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible

import com.alibaba.android.arouter.launcher.ARouter
import com.teltalor.base.bean.VideoThumbBean
import com.teltalor.base.http.ZALoadingApiSubscriber
import com.teltalor.base.utils.VideoThumbUtils
import com.teltalor.base.view.TextTitleView
import com.teltalor.gallery.R
import com.teltalor.gallery.video.thumb.listener.SeekListener
import com.teltalor.reventon.ext.hideG
import com.teltalor.reventon.ext.hideI
import com.teltalor.reventon.ext.toShow
import com.teltalor.reventon.mvp.BaseMvpActivity
import com.teltalor.reventon.util.CommonUtils
import com.teltalor.reventon.util.ResUtils
import com.trello.rxlifecycle2.android.ActivityEvent

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class VideoThumbActivity : BaseMvpActivity() {

    /**
     * A plain public field, so the injector can assign it from the "uris" extra. It stays null
     * when the extra is absent, which initData treats as an error and cancels.
     */
    @JvmField
    var mVideoUris: ArrayList<Uri>? = null

    /**
     * The starting timeline position, applied to every video that setupContent shows and not only
     * the first. It comes from the "seekTo" extra and defaults to 0.
     */
    @JvmField
    var mSeekPosition: Int? = 0

    /**
     * Holds one bean per URI. Each bean starts with an empty thumb path, which stays empty until a
     * save for that index completes.
     */
    private var mPickedList = ArrayList<VideoThumbBean>()
    private var mCurrentIndex = 0
    /**
     * Set only on the single-video path, so that the save callback finishes the activity once the
     * frame path arrives.
     */
    private var mNeedFinish = false


    override fun getLayoutResource(): Int {
        return R.layout.gallery_activity_video_thumb
    }

    override fun initViews(savedInstanceState: Bundle?) {
        //顶部TextTitleView
        findViewById<TextTitleView>(R.id.text_title_view)
            .txtLeft
            .apply {
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.base_arrow_left_gray_54, 0, 0, 0)
                setOnClickListener {
                    sendBackKeyEvent()
                }
            }

        findViewById<TextTitleView>(R.id.text_title_view)
            .txtTitle
            .text = "视频封面选择"

        findViewById<TextTitleView>(R.id.text_title_view)
            .txtRight
            .apply {
                this.isVisible = true
                CommonUtils.setTextAppearance(this, R.style.reventon_font_14sp_white)
                this.setBackgroundResource(R.drawable.reventon_round_00aecb_20dp_solid)
                this.setPadding(
                    ResUtils.getDimen(R.dimen.reventon_18dp), ResUtils.getDimen(R.dimen.reventon_5dp),
                    ResUtils.getDimen(R.dimen.reventon_18dp), ResUtils.getDimen(R.dimen.reventon_5dp)
                )
                this.text = "完成"
                this.setOnClickListener {
                    // With one video, finishing means saving and then leaving from the save
                    // callback. With several videos, the result is returned at once with whatever
                    // paths earlier saves stored, so any video that was never saved keeps an empty
                    // path.
                    if (mVideoUris.isNullOrEmpty() || mVideoUris!!.size <= 1) {
                        //只有一个视频 或者没有视频  自己保存并且退出
                        mNeedFinish = true
                        saveCurrentPick()
                    } else {
                        //多选视频 保存好结果一次性回传
                        finishWithData()
                    }
                }
            }


        //底部确定按钮
        findViewById<TextView>(R.id.txt_sure)
            .apply {
                CommonUtils.setTextAppearance(this, R.style.reventon_font_14sp_white)
                this.setBackgroundResource(R.drawable.reventon_round_00aecb_20dp_solid)
                this.setPadding(
                    ResUtils.getDimen(R.dimen.reventon_18dp), ResUtils.getDimen(R.dimen.reventon_5dp),
                    ResUtils.getDimen(R.dimen.reventon_18dp), ResUtils.getDimen(R.dimen.reventon_5dp)
                )
                this.text = "确定"
                this.setOnClickListener {
                    saveCurrentPick()
                }
            }

        //IMG上一个
        findViewById<ImageView>(R.id.img_prev)
            .setOnClickListener {
                // No bounds check here: this relies on updatePreNextHint hiding the arrow at index
                // 0 and at the last index.
                mCurrentIndex--
                setupContent()
            }

        //IMG下一个
        findViewById<ImageView>(R.id.img_next)
            .setOnClickListener {
                mCurrentIndex++
                setupContent()
            }

    }

    override fun initData(savedInstanceState: Bundle?) {
        // Fills mVideoUris and mSeekPosition from the intent extras. Everything below reads them,
        // so this call must come first.
        ARouter.getInstance().inject(this)
        if (mVideoUris.isNullOrEmpty()) {
            //error  视频数组没带进来，退出页面
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }
        if (mVideoUris!!.size == 1) {
            //只有一个视频直接隐藏 底部的确定按钮
            findViewById<TextView>(R.id.txt_sure).hideG()
        } else {
            //多个视频需要先点击确定缓存路径然后点击 完成才能回传结果
            findViewById<TextView>(R.id.txt_sure).toShow()
        }

        //组合所有的数据
        mVideoUris?.let {
            for (u in it) {
                mPickedList.add(VideoThumbBean(u, ""))
            }
        }

        //初始化显示第一个视频
        mCurrentIndex = 0
        // The index is already 0 from its initializer. Setting it again makes the first video the
        // one shown.
        setupContent()
    }

    /**
     * 创建展示 视频和 生成封面进度条时间轴
     */
    private fun setupContent() {
        // Each call rebuilds the title, the arrows, the player source and the timeline for
        // mCurrentIndex, so it runs again after every index change.
        updateTitle()
        updatePreNextHint()

        //初始化播放器
        findViewById<CenterCropVideoView>(R.id.view_thumbnail)
            .apply {
                this.setDataSource(this@VideoThumbActivity, mVideoUris!![mCurrentIndex])
            }

        //设置进度条监听
        findViewById<ThumbnailTimeline>(R.id.thumbs)
            .setSeekListener(seekListener)

        //设置进度条的默认位置
        findViewById<ThumbnailTimeline>(R.id.thumbs)
            .setCurrentSeekPosition(mSeekPosition?.toFloat() ?: 0f)

        // Each call adds a fresh listener that removes itself on the next global layout and then
        // loads the URI into the timeline. It reads mCurrentIndex when it fires, not when it was
        // added.
        findViewById<ThumbnailTimeline>(R.id.thumbs)
            .viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        findViewById<ThumbnailTimeline>(R.id.thumbs)
                            .viewTreeObserver.removeOnGlobalLayoutListener(this)

                        findViewById<ThumbnailTimeline>(R.id.thumbs)
                            .setUri(mVideoUris!![mCurrentIndex])
                    }
                })
    }

    /**
     * 进度条滑动监听回调
     */
    private val seekListener = object : SeekListener {
        // Only the end of a seek moves the player, and it goes to the millisecond value the
        // timeline reports.
        override fun onVideoSeekEnd(seekToMills: Int) {
            findViewById<CenterCropVideoView>(R.id.view_thumbnail)
                .seekTo(seekToMills)
        }
    }

    /**
     * 更新顶部标头文字
     */
    private fun updateTitle() {
        // For example, with three videos and mCurrentIndex 1, the title reads "视频2封面选择".
        findViewById<TextTitleView>(R.id.text_title_view)
            .txtTitle
            .text = if (mVideoUris.isNullOrEmpty() || mVideoUris!!.size == 1) {
            "视频封面选择"
        } else {
            "视频${mCurrentIndex + 1}封面选择"
        }
    }

    /**
     * 更新上一个下一个的显示隐藏
     */
    private fun updatePreNextHint() {
        if (mVideoUris.isNullOrEmpty() || mVideoUris!!.size == 1) {
            findViewById<ImageView>(R.id.img_prev).hideI()
            findViewById<ImageView>(R.id.img_next).hideI()
        } else {
            // Index 0 is matched before the last index. So with two videos, index 0 shows only the
            // next arrow and index 1 shows only the previous arrow.
            when (mCurrentIndex) {
                0 -> {
                    findViewById<ImageView>(R.id.img_prev).hideI()
                    findViewById<ImageView>(R.id.img_next).toShow()
                }
                (mVideoUris!!.size - 1) -> {
                    findViewById<ImageView>(R.id.img_next).hideI()
                    findViewById<ImageView>(R.id.img_prev).toShow()
                }
                else -> {
                    findViewById<ImageView>(R.id.img_prev).toShow()
                    findViewById<ImageView>(R.id.img_next).toShow()
                }
            }
        }
    }

    /**
     * 保存本地封面缓存文件
     */
    private fun saveCurrentPick() {
        // The timeline value is multiplied by 1000 before it is used as the frame time; for
        // example, 2500 becomes 2500000.
        val position = findViewById<ThumbnailTimeline>(R.id.thumbs)
            .progressMills * 1000L
        val index = mCurrentIndex

        // Frame extraction runs inside map on an IO thread, and the frame file gets a name stamped
        // with the current time. The chain is bound to DESTROY, so a save still running when the
        // activity is destroyed never reaches onApiNext.
        Observable.just(1)
            .map {
                VideoThumbUtils.getVideoThumbPath(
                    this,
                    mVideoUris!![index],
                    "thumb_${System.currentTimeMillis()}",
                    position
                )
            }
            .subscribeOn(Schedulers.io())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : ZALoadingApiSubscriber<String>(this) {
                override fun onApiNext(thumbPath: String) {
                    // This uses the index captured when the save started, so switching videos
                    // during the save still stores the path on the video that was saved.
                    mPickedList[index].thumbPath = thumbPath
                    if (mNeedFinish) {
                        finishWithData()
                    }
                }
            })
    }

    /**
     * 回传结果
     */
    private fun finishWithData() {
        // Sends the whole list in URI order, including beans whose path is still empty.
        val intent = Intent()
        intent.putParcelableArrayListExtra("videoThumbs", mPickedList)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

}
