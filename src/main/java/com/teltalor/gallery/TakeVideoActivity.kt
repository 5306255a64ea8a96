/*
 * Records a video for a caller that opened this screen through the router, then reports the
 * outcome on the default EventBus as GalleryEvent.OnTakeVideoEvent tagged with the caller's tag.
 * initData injects mParam, quits when it is absent and requests camera and storage permissions,
 * then hands off to the system video capture intent. Its result comes back in onActivityResult and
 * is either posted directly or passed to the thumbnail upload route. That route's result comes
 * back under the second request code and is posted with its thumb and upload fields. Failure is
 * posted with code -1 and cancellation with code 0.
 */
package com.teltalor.gallery

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import com.alibaba.android.arouter.launcher.ARouter
import com.teltalor.base.bean.VideoUploadBean
import com.teltalor.gallery_api.GalleryEvent
import com.teltalor.gallery_api.TakeVideoParam
import com.teltalor.reventon.Engine
import com.teltalor.reventon.mvp.BaseMvpActivity
import com.teltalor.reventon.util.ToastUtils
import org.greenrobot.eventbus.EventBus

@Route(path = "/gallery/takevideo")
class TakeVideoActivity : BaseMvpActivity() {

    override fun getLayoutResource(): Int {
        return R.layout.gallery_activity_take_photo
    }

    override fun initViews(savedInstanceState: Bundle?) {

    }

    companion object {
        /**
         * Request codes that let onActivityResult tell the capture result apart from the thumbnail
         * route's result.
         */
        const val REQUEST_CODE_VIDEO = 5
        const val REQUEST_VIDEO_THUMB = 6
    }

    /**
     * Exposed as a plain field so the router's injector can assign it; it stays null until inject
     * runs in initData.
     */
    @JvmField
    var mParam: TakeVideoParam? = null

    override fun initData(savedInstanceState: Bundle?) {
        // This must run before the null check, because it is what fills mParam from the launching
        // intent.
        ARouter.getInstance().inject(this)
        if (null == mParam) {
            if (Engine.getInstance().isDebug) {
                ToastUtils.longToast(R.string.gallery_no_take_photo_param)
            }
            finish()
            return
        }
        // A refusal is reported by checking the camera first, so a missing camera permission wins
        // over the storage message even when both are refused.
        rxPermissions.request(
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
            .subscribe { isGranted: Boolean? ->
                if (isGranted!!) {
                    gotoTakePhotoVideo()
                } else {
                    if (!rxPermissions.isGranted(android.Manifest.permission.CAMERA)) {
                        ToastUtils.shortToast(R.string.reventon_miss_camera_permission)
                    } else {
                        ToastUtils.shortToast(R.string.reventon_miss_storage_permission)
                    }
                    notifyFail()
                }
            }
    }

    private fun gotoTakePhotoVideo() {
        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        // Capture starts only when some installed app can handle the intent.
        if (null != intent.resolveActivity(packageManager)) {
            startActivityForResult(intent, REQUEST_CODE_VIDEO)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result code other than OK or CANCELED counts as a failure. A cancel from either
        // request code posts code 0.
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                REQUEST_CODE_VIDEO -> {
                    // When mParam is null, a successful capture result is dropped.
                    mParam?.let {
                        if (it.isNeedVideoThumb){
                            forwardToVideoThumb(data)
                        }else{
                            handleVideoResult(data)
                        }
                    }
                }
                REQUEST_VIDEO_THUMB -> handleVideoThumbResult(data)
            }
        } else if (Activity.RESULT_CANCELED == resultCode) {
            notifyCancel()
        } else {
            notifyFail()
        }
    }

    /**
     * Posts the raw capture uri with no code set on the event.
     */
    private fun handleVideoResult(data: Intent?) {
        if (null != data) {
            EventBus.getDefault()
                    .post(GalleryEvent.OnTakeVideoEvent(mParam?.tag, data.data))
            finish()
        }
    }

    private fun forwardToVideoThumb(data: Intent?) {
        if (null == data) {
            return
        }
        // The thumbnail route expects a list, so the single uri is wrapped. Each flag falls back
        // to false when mParam is missing.
        val list = java.util.ArrayList<Uri?>()
        list.add(data.data)
        ARouter.getInstance().build("/gallery/videoThumbUpload")
            .withBoolean("videoNeedUpload", mParam?.isNeedVideoUpload ?: false)
            .withBoolean("videoNeedUploadV2", mParam?.isNeedVideoUploadV2 ?: false)
            .withBoolean("videoNeedCompress", mParam?.isNeedCompress ?: false)
            .withParcelableArrayList("uris", list)
            .navigation(this, REQUEST_VIDEO_THUMB)
    }

    private fun handleVideoThumbResult(data: Intent?) {
        if (null != data) {
            // Only the first entry is reported. A missing or empty list is treated as a failure.
            val videoThumbs = data.getParcelableArrayListExtra<VideoUploadBean>("videoUrlThumbs")
            if (videoThumbs.isNullOrEmpty()) {
                notifyFail()
                return
            }
            EventBus.getDefault()
                    .post(GalleryEvent.OnTakeVideoEvent(mParam?.tag
                            , videoThumbs[0].videoUri
                            , videoThumbs[0].thumbUrl
                            , videoThumbs[0].videoUrl
                            , videoThumbs[0].mediaId
                            , videoThumbs[0].videoId))
            finish()
        }
    }

    private fun notifyFail() {
        val event = GalleryEvent.OnTakeVideoEvent(mParam?.tag)
        // Subscribers match the event by tag and read -1 here as failure, against 0 in
        // notifyCancel.
        event.code = -1
        EventBus.getDefault()
                .post(event)
        finish()
    }

    private fun notifyCancel() {
        val event = GalleryEvent.OnTakeVideoEvent(mParam?.tag)
        event.code = 0
        EventBus.getDefault()
                .post(event)
        finish()
    }
}
