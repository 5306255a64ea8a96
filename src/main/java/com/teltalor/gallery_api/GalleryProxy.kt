/*
 * Singleton entry point that opens the gallery screens through ARouter. Each method packs its
 * arguments into a Parcelable parameter object with a builder, then navigates to a fixed route and
 * passes that object under a fixed extra key. Nothing is returned to the caller. Each call also
 * carries a tag, which GridPhotoHelper later matches against the tag on incoming result events.
 */
package com.teltalor.gallery_api

import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter

class GalleryProxy private constructor() {

    companion object {
        @JvmField
        val instance = GalleryProxy()

        fun getInstance() = instance
    }

    /**
     * 选择多张图片
     */
    fun pickImage(
        context: Context,
        tag: String,
        maxNum: Int,
        needCamera: Boolean = true,
        isVideo: Boolean = false,
        needVideoThumb: Boolean = true,
        needUploadVideo: Boolean = false,
        needCompressVideo: Boolean = false,
        needUploadVideoV2: Boolean = false
    ) {
        // Cropping is always requested and is never square, whatever the caller passes; the other
        // flags are passed through unchanged.
        val param =
            PickerParam.Builder(tag).setMaxNum(maxNum).setNeedCamera(needCamera)
                .setNeedVideoThumb(needVideoThumb)
                .setNeedUploadVideo(needUploadVideo)
                .setNeedUploadVideoV2(needUploadVideoV2)
                .setNeedCompressVideo(needCompressVideo).setNeedCrop(true).setCropSquare(false)
                .setVideo(isVideo).build()
        // The route and the extra key must match those the picker screen reads, or the screen gets
        // no parameters.
        ARouter.getInstance().build("/gallery/picker").withParcelable("pickerParam", param)
            .navigation(context)
    }

    /**
     * 预览图片
     *
     * @param uris 图片地址列表
     * @param position 当前位置
     * @param editable 是否可编辑
     */
    fun previewImage(
        uris: List<String>,
        position: Int = 0,
        editable: Boolean = false,
        tag: String? = null,
        context: Context
    ) {
        // Unlike the other methods, the tag may be null here.
        val param =
            GalleryParam.Builder().setImagePaths(uris).setPosition(position).setEditable(editable)
                .setTag(tag)
                .build()
        ARouter.getInstance().build("/gallery/preview").withParcelable("galleryParam", param)
            .navigation(context)
    }

    /**
     * 拍摄照片
     *
     * @param needCrop 是否需要裁切
     */
    fun takePhoto(context: Context, tag: String, needCrop: Boolean = true) {
        val param =
            TakePhotoParam.Builder(tag).setNeedCrop(needCrop).build()
        ARouter.getInstance().build("/gallery/takephoto").withParcelable("takePhotoParam", param)
            .navigation(context)
    }

    /**
     * 拍摄视频
     * @param needVideoThumb 是否需要生成视频封面，默认false
     * @param needUploadVideo 是否需要上传，默认true
     * @param needCompressVideo 是否需要压缩，默认true
     */
    fun takeVideo(
        context: Context,
        tag: String,
        needVideoThumb: Boolean = false,
        needUploadVideo: Boolean = true,
        needCompressVideo: Boolean = true,
        needUploadVideoV2: Boolean = false,
    ) {
        // The defaults differ from pickImage: upload and compress default to true, and the
        // thumbnail defaults to false.
        val param =
            TakeVideoParam.Builder(tag).setNeedThumb(needVideoThumb).setNeedUpload(needUploadVideo)
                .setNeedUploadV2(needUploadVideoV2)
                .setCompress(needCompressVideo).build()
        ARouter.getInstance().build("/gallery/takevideo").withParcelable("takeVideoParam", param)
            .navigation(context)
    }
}
