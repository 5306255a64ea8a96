/*
 * Links a GridPhotoView to the gallery screens. It opens the picker and the preview through
 * GalleryProxy under its own tag. It then takes picked and removed photos as EventBus events on
 * the main thread and applies them to the view. It registers with EventBus when constructed, and
 * release must be called to unregister.
 */
package com.teltalor.gallery_api.image

import android.content.Context
import android.os.SystemClock
import java.util.UUID

import com.teltalor.gallery_api.GalleryEvent
import com.teltalor.gallery_api.GalleryProxy
import com.teltalor.gallery_api.image.bean.PhotoWrap

import io.reactivex.Observable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GridPhotoHelper(private val mPhotoView: GridPhotoView) {

    /**
     * Tag from the boot-relative clock plus a random id, so each helper only accepts results of its own requests.
     */
    private val mTag: String = SystemClock.elapsedRealtime().toString() + "_" + UUID.randomUUID().toString()

    init {
        // Registering in init means each helper gets events from the moment it is built until
        // release is called.
        EventBus.getDefault().register(this)
    }

    /**
     * 添加图片
     */
    fun addPhoto(picCount: Int, context: Context) {
        // picCount is the number of photos still allowed, and the picker is asked to offer the
        // camera.
        GalleryProxy.instance.pickImage(context, mTag, picCount, true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPhotoPickedEvent(event: GalleryEvent.OnPhotoPickedEvent) {
        // The tag check drops results meant for other helpers, for example a second grid on the
        // same screen.
        if (event.isSuccess() && event.tag == mTag) {
            val photoList = ArrayList<PhotoWrap>()
            for (uri in event.uris) {
                val photo = PhotoWrap()
                photo.imgPath = uri.toString()
                // Picked items are marked as type 0.
                photo.type = 0
                photoList.add(photo)
            }
            // 添加图片
            mPhotoView.addPhoto(photoList)
        }
    }

    /**
     * 显示图片
     */
    fun previewPhoto(picPos: Int, editable: Boolean = false, context: Context) {
        // With no photos there is nothing to preview, so no screen is opened.
        if (mPhotoView.photo.isEmpty()) {
            return
        }
        // Collects every non-empty image path into one list and opens the preview once with it; no
        // scheduler is set, so this runs on the calling thread.
        Observable.fromIterable(mPhotoView.photo)
            .map { obj ->
                obj.imgPath
            }
            .filter { path ->
                path.isNotEmpty()
            }.toList().toObservable()
            .subscribe { list ->
                GalleryProxy.instance.previewImage(list, picPos, editable, mTag, context)
            }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPhotoRemovedEvent(event: GalleryEvent.OnPhotoRemovedEvent) {
        if (event.isSuccess() && event.tag == mTag) {
            // Builds a PhotoWrap that holds only the removed path and hands it to the view to
            // remove.
            val photo = PhotoWrap()
            photo.imgPath = event.uri.toString()
            // 移除图片
            mPhotoView.removePhoto(photo)
        }
    }

    fun release() {
        EventBus.getDefault().unregister(this)
    }
}
