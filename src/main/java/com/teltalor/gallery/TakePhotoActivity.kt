/*
 * Takes a photo with the system camera and, when the injected TakePhotoParam asks for it, sends
 * the photo through a crop activity. The result is reported on EventBus as
 * GalleryEvent.OnTakePhotoEvent carrying the param's tag. Control flows from initData (permission
 * request) to gotoTakePhotoRaw. The first onActivityResult then either posts the photo or calls
 * gotoCrop, and a second onActivityResult posts the cropped file. The photo and crop files are
 * kept in fields between these calls. Every result path ends with finish().
 */
package com.teltalor.gallery

import com.alibaba.android.arouter.facade.annotation.Route
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import androidx.core.content.FileProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.teltalor.gallery_api.GalleryEvent
import com.teltalor.gallery_api.TakePhotoParam
import com.teltalor.reventon.Engine
import com.teltalor.reventon.mvp.BaseMvpActivity
import com.teltalor.reventon.util.AppUtils
import com.teltalor.reventon.util.ToastUtils
import java.io.File
import org.greenrobot.eventbus.EventBus

@Route(path = "/gallery/takephoto")
class TakePhotoActivity : BaseMvpActivity() {

    companion object {
        /**
         * 拍照（原图）
         */
        private const val REQUEST_CODE_CAPTURE_RAW = 0x00001

        /**
         * 拍照（裁剪）
         */
        private const val REQUEST_CODE_CAPTURE_CROP = 0x00002

        /**
         * FileProvider.getUriForFile only accepts an authority that matches a declared provider;
         * this one is built as "<applicationId>.fileprovider".
         */
        private val AUTHORITY = "${AppUtils.getApplicationId()}.fileprovider"
    }

    /**
     * Filled by the generated injector from the "takePhotoParam" extra; initData ends the activity
     * when it is null.
     */
    @JvmField
    var mParam: TakePhotoParam? = null

    /**
     * Target file for the camera output; it is also read again when building the crop request.
     */
    private var mImgFile: File? = null
    var mImgCropFile: File? = null
    var mImgUri: Uri? = null

    override fun getLayoutResource(): Int {
        return R.layout.gallery_activity_take_photo
    }

    override fun initViews(savedInstanceState: Bundle?) {
    }

    override fun initData(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        // With no param the activity finishes without posting any event, and only debug builds
        // show a toast.
        if (mParam === null) {
            if (Engine.getInstance().isDebug) {
                ToastUtils.longToast(R.string.gallery_no_take_photo_param)
            }
            finish()
            return
        }
        // The combined request yields true only when all three permissions are granted. On a
        // denial the toast names the camera when it is missing and storage otherwise, then a
        // failure event is posted.
        rxPermissions
            .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe { granted ->
                if (granted) {
                    gotoTakePhotoRaw()
                } else {
                    if (!rxPermissions.isGranted(Manifest.permission.CAMERA)) {
                        ToastUtils.shortToast(R.string.reventon_miss_camera_permission)
                    } else {
                        ToastUtils.shortToast(R.string.reventon_miss_storage_permission)
                    }
                    notifyFail()
                }
            }

    }

    private fun gotoTakePhotoRaw() {
        mImgFile = FileUtil.createPhotoFile()
        if (mImgFile !== null) {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //如果在Android7.0以上,使用FileProvider获取Uri
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                mImgUri = FileProvider.getUriForFile(this, AUTHORITY, mImgFile!!)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mImgUri)
            } else {
                //否则使用Uri.fromFile(file)方法获取Uri
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mImgFile!!))
            }
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG)
            if (intent.resolveActivity(packageManager) !== null) {
                startActivityForResult(intent, REQUEST_CODE_CAPTURE_RAW)
            }
        }
    }

    private fun gotoCrop(sourceUri: Uri) {
        mImgCropFile = FileUtil.createPhotoFile(true)
        if (mImgCropFile !== null) {
            // Asks for a 1:1 crop scaled to 500x500 pixels; return-data false makes the crop app
            // write to EXTRA_OUTPUT instead of returning a bitmap in the result intent.
            var intent = Intent("com.android.camera.action.CROP")
            intent.putExtra("crop", "true")
            intent.putExtra("aspectX", 1)
            intent.putExtra("aspectY", 1)

            intent.putExtra("outputX", 500)
            intent.putExtra("outputY", 500)
            intent.putExtra("scale ", true)

            intent.putExtra("return-data", false)
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG)
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // On N and later the source is the FileProvider content URI passed in from
                // handlePhotoWithCrop, with read permission granted; on older versions the raw
                // file is passed as a file URI.
                intent.setDataAndType(sourceUri, "image/*")
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mImgCropFile!!))
                Log.d("tag", "输入 $sourceUri")
                Log.d("tag", "输出 ${Uri.fromFile(mImgCropFile!!)}")
            }else{
                intent.setDataAndType(Uri.fromFile(mImgFile!!), "image/*")
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mImgCropFile!!))
            }
            if (intent.resolveActivity(packageManager) !== null) {
                startActivityForResult(intent, REQUEST_CODE_CAPTURE_CROP)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code other than OK or CANCELED is reported as a failure; an OK result with an
        // unknown request code does nothing.
        if (resultCode == Activity.RESULT_OK) {
            when(requestCode) {
                    REQUEST_CODE_CAPTURE_RAW -> {
                        if (mImgFile !== null) {
                            // mParam is non-null here because initData finishes the activity
                            // before any capture starts when it is null.
                            if (mParam!!.isNeedCrop) {
                                handlePhotoWithCrop(data)
                            } else {
                                handlePhotoRaw(mImgFile!!)
                            }
                        }
                    }
                    REQUEST_CODE_CAPTURE_CROP -> {
                        handlePhotoCropResult()
                    }
                }

        } else if (resultCode == Activity.RESULT_CANCELED) {
            notifyCancel()
        } else {
            notifyFail()
        }
    }

    /**
     * Posts the raw photo as a file URI and closes the activity.
     */
    private fun handlePhotoRaw(file: File) {
        EventBus.getDefault().post(GalleryEvent.OnTakePhotoEvent(mParam?.tag, Uri.fromFile(file)))
        finish()
    }

    private fun handlePhotoWithCrop(data: Intent?) {
        // The camera wrote to mImgFile, so the returned data intent is not used; a fresh content
        // URI for that file becomes the crop source.
        val rawUri = FileProvider.getUriForFile(this, AUTHORITY, mImgFile!!)
        gotoCrop(rawUri)


    }

    private fun handlePhotoCropResult() {
        // Like the other result paths, this one posts the event and then calls finish().
        if(mImgCropFile != null){
            // The cropped image is read from mImgCropFile, which the crop app was told to write
            // through EXTRA_OUTPUT.
            EventBus.getDefault().post(GalleryEvent.OnTakePhotoEvent(mParam?.tag, Uri.fromFile(mImgCropFile!!)))
        }
        finish()
    }

    /**
     * A failure event has only the tag and code -1, with no URI.
     */
    private fun notifyFail() {
        EventBus.getDefault().post(GalleryEvent.OnTakePhotoEvent(mParam?.tag).also {
            it.code = -1
        })
        finish()
    }

    /**
     * A cancel event has only the tag and code 0, with no URI.
     */
    private fun notifyCancel() {
        EventBus.getDefault().post(GalleryEvent.OnTakePhotoEvent(mParam?.tag).also {
            it.code = 0
        })
        finish()
    }
}
