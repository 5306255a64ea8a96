/*
 * Activity with no visible content, opened on the "/gallery/picker" route. It takes a PickerParam,
 * requests camera and storage permissions, then opens a Matisse picker for images or videos.
 * Results come back through onActivityResult: a video may go on to the thumbnail-upload screen, an
 * image may go to UCrop, and each final branch posts one EventBus event tagged with the param's
 * tag and then finishes. Success sends OnPhotoPickedEvent with URIs, or OnVideoThumbUploadEvent
 * after a thumbnail upload; cancel sends code 0 and failure sends code -1.
 */
package com.teltalor.gallery;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.teltalor.gallery.support.Glide4Engine;
import com.teltalor.gallery_api.GalleryEvent;
import com.teltalor.gallery_api.PickerParam;
import com.teltalor.reventon.Engine;
import com.teltalor.reventon.ui.BaseActivity;
import com.teltalor.reventon.util.AppUtils;
import com.teltalor.reventon.util.ToastUtils;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 仅用于获取图片或视频
 */
@Route(path = "/gallery/picker")
public class ImagePickerActivity extends BaseActivity {

    /**
     * Request code for the Matisse picker; UCrop uses its own REQUEST_CROP.
     */
    private static final int REQ_CHOOSE_PICTURE = 300;

    /**
     * Request code for the thumbnail-upload screen started in handleChooseResult.
     */
    private static final int REQ_CHOOSE_VIDEO_THUMB = 400;

    /**
     * Filled by ARouter injection at the start of initData.
     */
    PickerParam mParam;

    @Override
    protected int getLayoutResource() {
        // 没有界面
        return R.layout.reventon_activity_single_content;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Must run before mParam is read, since injection fills it from the intent.
        ARouter.getInstance().inject(this);

        if (mParam == null) {
            if (Engine.getInstance().isDebug())
                ToastUtils.longToast(R.string.gallery_no_picker_param);
            finish();
            return;
        }

        // Picker opens only when all three permissions are granted; a refusal shows a toast,
        // posts the failure and closes.
        getRxPermissions()
                .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        // isVideo picks video or image MIME types. The capture authority is the
                        // application id plus ".fileprovider", which must match a declared
                        // FileProvider for camera captures to get a URI.
                        Matisse matisse = Matisse.from(this);
                        (mParam.isVideo() ? matisse.choose(MimeType.ofVideo()) : matisse.choose(MimeType.ofImage()))
                                .showSingleMediaType(true)
                                .theme(R.style.Matisse_Dracula)
                                .capture(mParam.isNeedCamera())
                                .captureStrategy(new CaptureStrategy(true,
                                        AppUtils.getApplicationId() + ".fileprovider", "gallery"))
                                .maxSelectable(mParam.getMaxNum())
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                .imageEngine(new Glide4Engine())
                                .forResult(REQ_CHOOSE_PICTURE);
                    } else {
                        // If the camera was refused, the camera toast is shown; otherwise a
                        // storage permission was refused. Both cases then post a failure.
                        if (!getRxPermissions().isGranted(Manifest.permission.CAMERA)) {
                            ToastUtils.shortToast(R.string.reventon_miss_camera_permission);
                        } else {
                            ToastUtils.shortToast(R.string.reventon_miss_storage_permission);
                        }
                        notifyFail();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A RESULT_OK with any other request code posts nothing and leaves the activity open.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_CHOOSE_PICTURE) {
                // 选相册
                handleChooseResult(data);
            } else if (requestCode == UCrop.REQUEST_CROP) {
                // 返回裁剪结果
                handleCropResult(data);
            } else if (requestCode == REQ_CHOOSE_VIDEO_THUMB) {
                // 返回上传封面结果
                handleVideoThumbResult(data);
            }

        } else if (resultCode == RESULT_CANCELED) {
            // A cancel from the picker, the crop screen or the thumbnail screen posts
            // OnPhotoPickedEvent with code 0.
            notifyCancel();
        } else {
            // Any other result code, such as UCrop.RESULT_ERROR, posts code -1.
            notifyFail();
        }
    }

    private void handleChooseResult(Intent data) {
        List<Uri> selected = Matisse.obtainResult(data);

        // An empty selection counts as a cancel.
        if (selected == null || selected.isEmpty()) {
            notifyCancel();

        } else if (mParam.isVideo()) {

            if (mParam.isNeedVideoThumb()) {
                // 需要获取视频图
                ArrayList<Uri> uris = new ArrayList<>(selected);
                // Passes the URIs and the compress and upload flags to the thumbnail screen; the
                // activity stays open until that result arrives under REQ_CHOOSE_VIDEO_THUMB.
                ARouter.getInstance()
                        .build("/gallery/videoThumbUpload")
                        .withParcelableArrayList("uris", uris)
                        .withBoolean("videoNeedCompress", mParam.isNeedCompressVideo())
                        .withBoolean("videoNeedUpload", mParam.isNeedUploadVideo())
                        .withBoolean("videoNeedUploadV2", mParam.isNeedUploadVideoV2())
                        .navigation(this, REQ_CHOOSE_VIDEO_THUMB);
            } else {
                // 不需要获取视频图
                notifySuccess(selected);
            }

        } else if (!mParam.isNeedCrop()) {
            // 不需要裁剪
            notifySuccess(selected);
        } else {
            // Only the first selection is cropped. Output goes to cacheDir as the source's last
            // path segment plus ".jpg", so a source ending in /42 writes 42.jpg.
            Uri source = selected.get(0);
            UCrop crop = UCrop.of(source, Uri.fromFile(new File(getCacheDir(), source.getLastPathSegment() + ".jpg")));

            // Without cropSquare, the aspect ratio is left to UCrop's defaults.
            if (mParam.isCropSquare())
                crop.withAspectRatio(1f, 1f);
            // 跳转到裁剪界面
            crop.start(this);
        }
    }

    private void handleCropResult(Intent data) {
        Uri output = UCrop.getOutput(data);

        // A null crop output counts as a cancel.
        if (output == null) {
            notifyCancel();
        } else {
            notifySuccess(Collections.singletonList(output));
        }
    }

    private void handleVideoThumbResult(Intent data) {
        // 获取已经上传的数据
        ArrayList result = data.getParcelableArrayListExtra("videoUrlThumbs");
        // The raw ArrayList from the thumbnail screen is passed on unchanged, with this picker's
        // tag.
        EventBus.getDefault().post(new GalleryEvent.OnVideoThumbUploadEvent(mParam.getTag(), result));
        finish();
    }

    private void notifySuccess(List<Uri> selected) {
        // The event carries the picked URIs; any code is whatever the constructor sets.
        EventBus.getDefault().post(new GalleryEvent.OnPhotoPickedEvent(mParam.getTag(), selected));
        finish();
    }

    private void notifyFail() {
        GalleryEvent.OnPhotoPickedEvent event = new GalleryEvent.OnPhotoPickedEvent(mParam.getTag());
        // -1 marks failure, distinct from the 0 that notifyCancel sets.
        event.code = -1;
        EventBus.getDefault().post(event);
        finish();
    }

    private void notifyCancel() {
        GalleryEvent.OnPhotoPickedEvent event = new GalleryEvent.OnPhotoPickedEvent(mParam.getTag());
        // 0 marks a cancel, so subscribers can tell it apart from failure (-1) using the same
        // event type.
        event.code = 0;
        EventBus.getDefault().post(event);
        finish();
    }
}
