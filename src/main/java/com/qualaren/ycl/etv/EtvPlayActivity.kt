/*
 * Plays one video post chosen by a route tag, and shows its details, likes, comments and, for
 * permitted users, download and delete actions. initData injects the tag, looks up the EtvBean
 * through EtvTransition, sets up the player and the detail views, and creates EtvPlayPresenter
 * last. User actions such as like, comment, reply, load more and delete go to the presenter, and
 * the public methods update the comment list and counters. Download state arrives as EventBus
 * events filtered by a tag for each video. The subscription exists only while download is allowed
 * and is removed in onDestroy.
 */
package com.qualaren.ycl.etv

import com.alibaba.android.arouter.facade.annotation.Route
import android.Manifest
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.aliyun.player.source.UrlSource
import com.aliyun.svideo.common.AliyunScreenMode
import com.aliyun.svideo.common.utils.ScreenUtils
import com.teltalor.base.bean.CommentBean
import com.teltalor.base.event.DownloadErrorEvent
import com.teltalor.base.event.DownloadEvent
import com.teltalor.base.event.DownloadProgressEvent
import com.teltalor.base.event.DownloadSuccessEvent
import com.teltalor.base.ext.toMd5
import com.teltalor.base.utils.DownloadManager
import com.teltalor.base.view.CommentAdapter
import com.teltalor.base.view.dialog.CommentDialog
import com.teltalor.base.view.dialog.YCLSimpleDialog
import com.teltalor.reventon.ext.hideG
import com.teltalor.reventon.ext.toShow
import com.teltalor.reventon.mvp.BaseMvpActivity
import com.teltalor.reventon.ui.view.dialog.SimpleOptionMenu
import com.teltalor.reventon.ui.view.dialog.SimpleOptionsDialog
import com.teltalor.reventon.util.ResUtils
import com.teltalor.reventon.util.TimeUtils
import com.teltalor.reventon.util.ToastUtils
import com.qualaren.ycl.etv_api.bean.EtvBean
import com.qualaren.ycl.etv_api.bean.EtvTransition
import com.qualaren.ycl.user_api.UserProxy
import com.qualaren.ycl.user_api.bean.User

import kotlinx.android.synthetic.main.etv_activity_play.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * ARouter opens this screen by this path, and the generated injector copies the "tag" extra into
 * mTag.
 */
@Route(path = "/etv/etvPlay")
class EtvPlayActivity : BaseMvpActivity() {

    @JvmField
    var mTag: String = ""

    /**
     * Filled from EtvTransition using mTag. Most handlers dereference it with !!, so they assume
     * initData found a bean.
     */
    var mEtvBean: EtvBean? = null

    /**
     * Assigned only at the end of initData. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mPresenter: EtvPlayPresenter
    /**
     * One adapter is shared: showComments replaces its data and appendComments adds to it.
     */
    var mCommentsAdapter: CommentAdapter = CommentAdapter()

    override fun getLayoutResource(): Int = R.layout.etv_activity_play


    /**
     * Runs before initData, so it wires listeners and window flags only. The listeners read
     * mEtvBean and mPresenter when they fire, not when they are set.
     */
    override fun initViews(savedInstanceState: Bundle?) {

        img_back.setOnClickListener {
            // In landscape, back first leaves fullscreen instead of closing the screen.
            if (ScreenUtils.isLandScape(this)) {
                // Portrait is forced first and the player is then told to use Small mode, so the
                // orientation and the player layout change together.
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                player_view.changeScreenMode(AliyunScreenMode.Small, false)
            } else {
                sendBackKeyEvent()
            }
        }

        player_view.keepScreenOn = true

        // This entry passes false for toShowComments and txt_comment_show passes true. The flag is
        // forwarded to sendComment for top-level comments.
        txt_comment.setOnClickListener {
            showCommentDialog(false, null)
        }

        txt_comment_show.setOnClickListener {
            showCommentDialog(true, null)
        }

        img_close.setOnClickListener {
            linear_comments.visibility = View.GONE
        }
        recycler_comments.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recycler_comments.adapter = mCommentsAdapter

        // A reply tapped on a row opens the dialog with that comment, which sends the text to
        // replyComment.
        mCommentsAdapter.setOnReplyAction {
            showCommentDialog(true, it)
        }

        // Load more comments once the list is scrolled close to its end
        recycler_comments.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val manager = recycler_comments.layoutManager as LinearLayoutManager
                // Fires when the last visible row is within five of the end. For example, with 20
                // comments, reaching position 15 requests more. It fires on every scroll event in
                // that range, so loadMore can be called repeatedly.
                if (manager.findLastVisibleItemPosition() >= mCommentsAdapter.data.size - 5) {
                    mPresenter.loadMore(mEtvBean!!)
                }
            }
        })


        // Window flags combined with the system UI flags below hide the status and navigation
        // bars.
        val window = window
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // Above API 19, IMMERSIVE_STICKY is added so the bars come back briefly after a swipe and
        // then hide again. The other flags are the same on both branches.
        val option = if (Build.VERSION.SDK_INT > 19) {
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        } else {
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
        relative_root.systemUiVisibility = option
    }

    /**
     * Order matters: injection fills mTag, the tag selects the bean, and the bean feeds the
     * player, the views and the presenter.
     */
    override fun initData(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)

        // Returning here leaves mEtvBean null and mPresenter unassigned.
        if (mTag.isNullOrBlank())
            return

        mEtvBean = EtvTransition.get(mTag)

        // Set before setDownload, which skips all download UI when this is null.
        mVideoUrl = mEtvBean!!.videoUrl

        player_view.setCoverUri(mEtvBean!!.thumbUrl)

        // The URL source is given with autoplay on, so playback starts once the source is ready.
        // The cover set above shows until then.
        val urlSource = UrlSource()
        urlSource.uri = mEtvBean!!.videoUrl
        player_view.setLocalSource(urlSource)

        player_view.setAutoPlay(true)

        mEtvBean?.apply {
            txt_name.text = stuName
            // The stored time is parsed with the pattern "yyyy-MM-dd HH:mm:ss" and shown as a
            // month and day.
            txt_time.text = TimeUtils.getMonthAndDayInChinese(TimeUtils.parseDate(time, "yyyy-MM-dd HH:mm:ss"))
            txt_desc.text = text
            displayLike()

            img_like.setOnClickListener {
                mPresenter.switchLike(mEtvBean!!)
            }

            showCommentCount()

            img_comment.setOnClickListener {
                mPresenter.loadComments(mEtvBean!!)
            }

            val currentUser = UserProxy.getUser()
            // Only the submitter may delete: a student whose studentId equals submitUserId as a
            // string, or a teacher whose teacherId does. For example, submitUserId 42 matches
            // studentId "42".
            mHasDeleteRight = currentUser.isStudent && currentUser.studentId == submitUserId.toString()
                    || currentUser.isTeacher && currentUser.teacherId == submitUserId.toString()

            if (mHasDeleteRight) {
                img_more.toShow()
                img_more.setOnClickListener {
                    showDeleteOptionsDialog()
                }
            } else {
                img_more.hideG()
            }

            setDownload(currentUser, this)
        }

        // The bean's id, or an empty string when there is no bean, identifies the post to the
        // presenter.
        mPresenter = EtvPlayPresenter(this, this, mEtvBean?.id ?: "")
    }

    private var mVideoUrl: String? = null
    private var mHasDownloadRight = false
    /**
     * Download rights are wider than delete rights because admins and super admins also qualify.
     * Nothing happens when mVideoUrl is null.
     */
    private fun setDownload(currentUser: User, etvBean: EtvBean) {

        if (mVideoUrl != null) {
            mHasDownloadRight = currentUser.isStudent && currentUser.studentId == etvBean.submitUserId.toString()
                    || currentUser.isAdmin || currentUser.isSuperAdmin
                    || currentUser.isTeacher && currentUser.teacherId == etvBean.submitUserId.toString()

            if (mHasDownloadRight) {
                layout_download.toShow()
                // Guarded because EventBus throws on a second registration of the same subscriber.
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this)
                }
                // The tag is built from the MD5 of the URL, so isMyDownloadEvent ignores events
                // for any other URL.
                mDownloadTag = "EtvPlay_${mVideoUrl!!.toMd5()}"
                Log.d(TAG, "==> mDownloadTag  = $mDownloadTag")
                // The downloaded icon appears only if read permission is already granted and the
                // file exists. Without the permission, the plain icon shows even if the file is
                // present.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && DownloadManager.isDownloaded(mVideoUrl!!)) {
                    btn_download.setImageResource(R.drawable.etv_icon_downloaded)

                    mDownloadPath = DownloadManager.getDownloadedFilePath(mVideoUrl!!)
                    Log.d(TAG, "==> downloaded file path. = $mDownloadPath")
                } else {
                    btn_download.setImageResource(R.drawable.etv_icon_download)
                }

                // Each tap requests both storage permissions. If the file is already downloaded,
                // it is announced to the album. If a download is running, nothing happens.
                // Otherwise a download starts under mDownloadTag and its progress returns through
                // the events below.
                btn_download.setOnClickListener {
                    rxPermissions.request(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                            .subscribe {
                                if (it) {
                                    if (DownloadManager.isDownloaded(mVideoUrl!!)) {
                                        DownloadManager.notifyAlbum(mVideoUrl!!)
                                        ToastUtils.shortToast("已经保存到您的相册了!")
                                    } else if (DownloadManager.isDownloading(mVideoUrl!!)) {
                                        Log.d(TAG, "==> isDownloading.")
                                    } else {
                                        Log.d(TAG, "==> go to Download.")
                                        DownloadManager.download(mVideoUrl!!, mDownloadTag)
                                    }
                                } else {
                                    // Shown when either permission is denied. No download is
                                    // attempted.
                                    ToastUtils.shortToast("请打开读写外部存储权限")
                                }
                            }
                }
            } else {
                layout_download.hideG()
            }
        }
    }

    /**
     * Set only by setDownload when the user has download rights. It is the key that the event
     * handlers match against.
     */
    private var mDownloadTag = ""
    /**
     * MAIN thread mode delivers the event on the UI thread, so the handler can touch views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadProgressEvent(event: DownloadProgressEvent) {
        if (isMyDownloadEvent(event)) {
            // The percentage is computed as a double and then truncated. For example, 512 of 2048
            // bytes gives 25.0, which is shown as "25%".
            Log.d(TAG, "==> onDownloadProgressEvent. progress = ${(event.downloaded * 100.0 / event.total).toInt()}%")
            tv_progress.visibility = View.VISIBLE
            tv_progress.text = "${(event.downloaded * 100.0 / event.total).toInt()}%"
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadSuccessEvent(event: DownloadSuccessEvent) {
        if (isMyDownloadEvent(event)) {
            Log.d(TAG, "==> onDownloadSuccessEvent. tag = ${event.tag}")
            // On success, the progress label is hidden and the icon switches to the downloaded
            // state.
            tv_progress.visibility = View.GONE
            btn_download.setImageResource(R.drawable.etv_icon_downloaded)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadErrorEvent(event: DownloadErrorEvent) {
        // An error is only logged. The progress label keeps its last value.
        if (isMyDownloadEvent(event)) {
            Log.d(TAG, "==> onDownloadErrorEvent. tag = ${event.tag}")
        }
    }

    /**
     * Compares the tags exactly, so only events for this screen's URL pass.
     */
    private fun isMyDownloadEvent(event: DownloadEvent) : Boolean {
        return mDownloadTag == event.tag
    }

    private var mDownloadPath: String? = null
    private var mHasDeleteRight = false

    /**
     * Reads liked and likeFlag from the bean, so it is public to be called again after a like
     * changes them. It requires a non-null bean.
     */
    fun displayLike() {
        txt_liked_count.text = mEtvBean!!.liked.toString()
        if (mEtvBean!!.likeFlag) {
            img_like.setImageResource(R.drawable.base_liked)
        } else {
            img_like.setImageResource(R.drawable.base_like)
        }
    }

    /**
     * A null commentBean sends a new comment. Otherwise the text goes to replyComment, which
     * always receives true for showing comments.
     */
    private fun showCommentDialog(toShowComments: Boolean, commentBean: CommentBean?) {

        val dialog = CommentDialog(commentBean) { dialog, text ->
            dialog.dismiss()
            if (commentBean == null) {
                mPresenter.sendComment(toShowComments, text, mEtvBean!!)
            } else {
                mPresenter.replyComment(true, text, commentBean, mEtvBean!!)
            }
        }

        // Showing with state loss allowed avoids an exception if the activity state has already
        // been saved.
        dialog.showAllowingStateLoss(supportFragmentManager, "comment")
    }

    /**
     * Always reveals the panel. An empty list shows the empty text and hides the list but leaves
     * the adapter's previous data untouched.
     */
    fun showComments(t: List<CommentBean>) {
        linear_comments.visibility = View.VISIBLE
        if (t.isEmpty()) {
            txt_empty.visibility = View.VISIBLE
            recycler_comments.visibility = View.GONE
        } else {
            txt_empty.visibility = View.GONE
            recycler_comments.visibility = View.VISIBLE
            mCommentsAdapter.setData(t)
            mCommentsAdapter.notifyDataSetChanged()
        }
    }


    /**
     * Increments the bean's count in place and refreshes both labels. It does nothing without a
     * bean.
     */
    fun increComments() {
        mEtvBean?.let {
            it.commented++
            showCommentCount()
        }
    }

    fun showCommentCount() {
        mEtvBean?.let {
            txt_comment_count.text = it.commented.toString()
            if (it.commented > 0) {
                // A positive count is formatted into the base_comment_count string, and zero falls
                // back to the plain base_comment text.
                txt_comment_header.text = String.format(ResUtils.getString(R.string.base_comment_count), it.commented)
            } else {
                txt_comment_header.text = ResUtils.getString(R.string.base_comment)
            }
        }
    }

    fun appendComments(t: List<CommentBean>) {
        // The old size is captured before addData so the inserted range starts at the old end. For
        // example, 20 existing plus 10 new notifies positions 20 to 29.
        val pos = mCommentsAdapter.data.size
        mCommentsAdapter.addData(t)
        mCommentsAdapter.notifyItemRangeInserted(pos, t.size)
    }


    /**
     * Offers a single delete option. Choosing it leads to a confirmation rather than deleting at
     * once.
     */
    private fun showDeleteOptionsDialog() {
        val menu = SimpleOptionMenu(ResUtils.getString(R.string.base_delete), R.style.reventon_font_16sp_fa1919)
        val menus = arrayListOf(menu)
        val dialog = SimpleOptionsDialog.Builder()
                .setOptionMenus(menus)
                .setCancelAppearance(R.style.reventon_font_16sp_00aecb)
                .setCancelText(ResUtils.getString(R.string.reventon_cancel))
                .setOnCancelClickListener { dialog, _ ->
                    dialog.dismiss()
                }.setOnOptionClickListener { dialog, _ ->
                    dialog.dismiss()
                    showConfirmDialog()
                }.build()
        dialog.show(supportFragmentManager, "SHOW_MORE_DIALOG")
    }

    private fun showConfirmDialog() {
        val title = ResUtils.getString(R.string.base_delete_confirmed)
        val dialog = YCLSimpleDialog.Builder()
                .setTitle(title)
                .setTitleAppearance(R.style.reventon_font_16sp_333333)
                .setPositiveText(ResUtils.getString(R.string.reventon_sure))
                .setOnPositiveClickListener { dialog, _ ->
                    dialog.dismiss()
                    // Deletion is requested only after the second, confirming dialog.
                    mPresenter.delete()
                }
                .setNegativeText(ResUtils.getString(R.string.reventon_cancel))
                .setOnNegativeClickListener { dialog, _ ->
                    dialog.dismiss()
                }
                .build()
        dialog.showAllowingStateLoss(supportFragmentManager, "delete")
    }

    /**
     * Autoplay is turned off so the stopped player does not restart in the background. onResume
     * turns it back on.
     */
    override fun onStop() {
        super.onStop()
        player_view.setAutoPlay(false)
        player_view.onStop()
    }

    override fun onResume() {
        super.onResume()
        player_view.setAutoPlay(true)
        player_view.onResume()
    }

    private fun isStrangePhone(): Boolean {
        val isStrangePhone = (android.os.Build.DEVICE.equals("mx5", ignoreCase = true)
                || android.os.Build.DEVICE.equals("Redmi Note2", ignoreCase = true)
                || android.os.Build.DEVICE.equals("Z00A_1", ignoreCase = true)
                || android.os.Build.DEVICE.equals("hwH60-L02", ignoreCase = true)
                || android.os.Build.DEVICE.equals("hermes", ignoreCase = true)
                || android.os.Build.DEVICE.equals("V4", ignoreCase = true) && android.os.Build.MANUFACTURER.equals("Meitu", ignoreCase = true)
                || android.os.Build.DEVICE.equals("m1metal", ignoreCase = true) && android.os.Build.MANUFACTURER.equals("Meizu", ignoreCase = true))
        Log.e("tst1115 ", " Build.Device = " + android.os.Build.DEVICE + " , isStrange = " + isStrangePhone)
        return isStrangePhone
    }

    /**
     * Landscape hides the download and more buttons, and portrait restores them. The rights flags
     * keep buttons hidden for users who lack those rights.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mHasDownloadRight && layout_download.visibility == View.VISIBLE) {
                layout_download.hideG()
            }
            if (mHasDeleteRight && img_more.visibility == View.VISIBLE) {
                img_more.hideG()
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (mHasDownloadRight && layout_download.visibility != View.VISIBLE) {
                layout_download.toShow()
            }
            if (mHasDeleteRight && img_more.visibility != View.VISIBLE) {
                img_more.toShow()
            }
        }
    }

    /**
     * Releases the player and removes the EventBus subscription that setDownload may have added.
     */
    override fun onDestroy() {
        super.onDestroy()
        player_view.onDestroy()

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * TAG is used for this screen's debug logging.
     */
    companion object {
        const val TAG = "EtvPlay"
    }
}
