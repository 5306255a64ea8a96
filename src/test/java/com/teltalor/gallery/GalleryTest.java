/*
 * Runs the gallery module's screens without a real camera, picker or cropper. Each flow starts
 * through GalleryProxy, ARouter or Floo from a plain host activity. The test builds the started
 * activity, answers its for-result requests with crafted intents, and reads the outcome from the
 * EventBus events the gallery posts or from the activity's result. Camera and storage permissions
 * are granted up front so no permission request interrupts a flow. For the cover test, media
 * metadata and frames are registered with Robolectric's media shadows, and uploads are checked in
 * the test server's store.
 */
package com.teltalor.gallery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qualaren.ycl.floo.Floo;
import com.qualaren.ycl.support.AppTest;
import com.qualaren.ycl.support.LoginSupport;
import com.teltalor.base.bean.VideoUploadBean;
import com.teltalor.base.view.TextTitleView;
import com.teltalor.gallery.video.thumb.VideoThumbUploadActivity;
import com.teltalor.gallery_api.GalleryEvent;
import com.teltalor.gallery_api.GalleryProxy;
import com.yalantis.ucrop.UCropActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Gallery routes: pick (and crop) images, preview them, take a photo or a video, choose a video's cover and upload it, view a PDF. */
public class GalleryTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Collects the gallery's result events, as their callers receive them. */
    public static class Events {
        /**
         * Holds events in arrival order; last() reads the newest one.
         */
        final List<Object> got = new ArrayList<>();

        /**
         * Each subscriber only records its event, so tests can check the type and payload of the
         * latest one.
         */
        @Subscribe
        public void onPicked(GalleryEvent.OnPhotoPickedEvent e) {
            got.add(e);
        }

        @Subscribe
        public void onRemoved(GalleryEvent.OnPhotoRemovedEvent e) {
            got.add(e);
        }

        @Subscribe
        public void onPhoto(GalleryEvent.OnTakePhotoEvent e) {
            got.add(e);
        }

        @Subscribe
        public void onVideo(GalleryEvent.OnTakeVideoEvent e) {
            got.add(e);
        }
    }

    /**
     * Registered with the default EventBus before each test and unregistered after it, so events
     * from one test are not collected by the next.
     */
    private final Events events = new Events();
    private AppCompatActivity host;

    @Before
    public void setUp() {
        // Granted before any flow runs, so the gallery screens proceed without asking.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EventBus.getDefault().register(events);
        // A bare AppCompatActivity is the caller that gallery screens are started from and report
        // back to.
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void pickPreviewAndCapture() throws Exception {
        // pick an image: the system picker returns it, uCrop crops it, the caller's tag gets the crop
        File picked = file("picked.jpg", new byte[]{1, 2, 3, 4});
        // Uses tag AVATAR and count 1; the caller's tag comes back in the picked event.
        GalleryProxy.Companion.getInstance().pickImage(host, "AVATAR", 1, false, false, true, false, false, false);
        ImagePickerActivity picker = started(ImagePickerActivity.class);
        // The picker asks the system for content through ACTION_GET_CONTENT, and the test answers
        // with the file's URI as if the user had chosen it.
        ShadowActivity.IntentForResult chooser = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.getAction());
        shadowOf(picker).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // Building UCropActivity runs the crop on the given image and sets its result during
        // setup; that result is then fed back to the picker.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(picker).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        GalleryEvent.OnPhotoPickedEvent pickedEvent = last(GalleryEvent.OnPhotoPickedEvent.class);
        assertEquals("AVATAR", pickedEvent.tag);
        // The file behind the delivered URI holds the same four bytes that were picked.
        assertArrayEquals(new byte[]{1, 2, 3, 4}, Files.readAllBytes(new File(pickedEvent.uris.get(0).getPath()).toPath()));
        assertTrue(picker.isFinishing());

        // preview two images, page to the second and delete it: the caller's tag hears which one
        File second = file("second.jpg", new byte[]{5});
        // Position 1 opens on the second image, so the title reads 2/2; GRID is the tag the
        // removal event carries.
        GalleryProxy.Companion.getInstance().previewImage(
                new ArrayList<>(Arrays.asList(pickedEvent.uris.get(0).toString(), Uri.fromFile(second).toString())), 1, true, "GRID", host);
        ImageGalleryActivity preview = started(ImageGalleryActivity.class);
        TextTitleView title = preview.findViewById(R.id.view_title);
        assertEquals("2/2", title.getTxtTitle().getText().toString());
        title.getTxtRight().performClick();
        // The delete confirmation is a DialogFragment added after the click, and its positive
        // button confirms the deletion.
        waitUntil(() -> dialogOf(preview) != null);
        androidx.fragment.app.DialogFragment confirm = dialogOf(preview);
        ((TextView) confirm.getDialog().findViewById(com.teltalor.reventon.R.id.txt_positive)).performClick();
        GalleryEvent.OnPhotoRemovedEvent removed = last(GalleryEvent.OnPhotoRemovedEvent.class);
        assertEquals("GRID", removed.tag);

        // take a photo: the camera writes to the file it was given through the FileProvider
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("camera.app", "camera.app.Capture"));
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName("camera.app", "camera.app.Capture"),
                filter(MediaStore.ACTION_IMAGE_CAPTURE));
        GalleryProxy.Companion.getInstance().takePhoto(host, "PHOTO", false);
        TakePhotoActivity photo = started(TakePhotoActivity.class);
        // Skips any other for-result starts the photo screen made before the capture intent.
        ShadowActivity.IntentForResult camera = forResult(photo, MediaStore.ACTION_IMAGE_CAPTURE);
        assertNotNull(camera);
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertNotNull(camera.intent.toString() + camera.intent.getExtras(), output);
        // The output is a content URI under the app's FileProvider authority, not a file URI.
        assertEquals("com.qualaren.ycl.fileprovider", output.getAuthority());
        // The camera returns no data intent; the result is the file at EXTRA_OUTPUT, and the
        // event's URI path must end with that file's name.
        shadowOf(photo).receiveResult(camera.intent, Activity.RESULT_OK, null);
        GalleryEvent.OnTakePhotoEvent photoEvent = last(GalleryEvent.OnTakePhotoEvent.class);
        assertEquals("PHOTO", photoEvent.tag);
        assertTrue(photoEvent.uri.getPath().endsWith(output.getLastPathSegment()));

        // take a video, no cover: the recorder's video reaches the caller
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("camera.app", "camera.app.Record"));
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName("camera.app", "camera.app.Record"),
                filter(MediaStore.ACTION_VIDEO_CAPTURE));
        // The recorder's data URI is expected to reach the event unchanged, compared by equality.
        GalleryProxy.Companion.getInstance().takeVideo(host, "VIDEO", false, false, false, false);
        TakeVideoActivity video = started(TakeVideoActivity.class);
        ShadowActivity.IntentForResult recorder = forResult(video, MediaStore.ACTION_VIDEO_CAPTURE);
        Uri recorded = Uri.fromFile(file("recorded.mp4", new byte[]{9}));
        shadowOf(video).receiveResult(recorder.intent, Activity.RESULT_OK, new Intent().setData(recorded));
        GalleryEvent.OnTakeVideoEvent videoEvent = last(GalleryEvent.OnTakeVideoEvent.class);
        assertEquals("VIDEO", videoEvent.tag);
        assertEquals(recorded, videoEvent.uri);
    }

    @Test
    public void chooseVideoCoverAndUploadIt() throws Exception {
        LoginSupport.loggedInStaff("teacher", "teacher123");
        Uri video = Uri.fromFile(file("clip.mp4", new byte[]{7, 7, 7}));
        // The shadows know media only by data source, so a duration of 8000 ms and one 40x30 frame
        // at time 0 are registered for this URI.
        DataSource source = DataSource.toDataSource(app, video);
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(8000, 0));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        ShadowMediaMetadataRetriever.addFrame(source, 0, Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        // Counted first so the end of the test can check that this flow added no webUploads row.
        int uploadsBefore = SERVER.store().table("webUploads").size();

        // as the picker and the recorder ask for it: the cover screen for the chosen video
        ArrayList<Uri> uris = new ArrayList<>(Arrays.asList(video));
        // Request code 7 makes this a for-result start from the host, so the intent is taken from
        // the host's for-result queue.
        ARouter.getInstance().build("/gallery/videoThumbUpload")
                .withParcelableArrayList("uris", uris)
                .withBoolean("videoNeedCompress", false)
                .withBoolean("videoNeedUpload", false)
                .withBoolean("videoNeedUploadV2", false)
                .navigation(host, 7);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        VideoThumbUploadActivity thumb = Robolectric.buildActivity(VideoThumbUploadActivity.class, intent).setup().get();
        TextTitleView title = thumb.findViewById(R.id.text_title_view);
        assertEquals("视频封面选择", title.getTxtTitle().getText().toString());

        // done: the frame becomes the cover, which is uploaded; the result names its URL
        title.getTxtRight().performClick();
        // The right title button ends the cover choice; the upload runs asynchronously, so the
        // test waits for the screen to finish.
        waitUntil(thumb::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(thumb).getResultCode());
        ArrayList<VideoUploadBean> result = shadowOf(thumb).getResultIntent().getParcelableArrayListExtra("videoUrlThumbs");
        assertEquals(1, result.size());
        assertEquals(video, result.get(0).getVideoUri());
        String coverUrl = result.get(0).getThumbUrl();
        assertEquals("the video itself is not uploaded", "", result.get(0).getVideoUrl());
        assertTrue(coverUrl, coverUrl.startsWith(SERVER.baseUrl() + "files/"));
        // The cover's key is the part of its URL after files/, and the server must hold an upload
        // under that key.
        assertNotNull(SERVER.store().upload(coverUrl.substring((SERVER.baseUrl() + "files/").length())));
        // The cover goes to the file store, and the webUploads row count stays unchanged.
        assertEquals(uploadsBefore, SERVER.store().table("webUploads").size());
    }

    @Test
    public void viewPdf() throws Exception {
        // Only the download is checked, byte for byte, so a short body with a PDF header is
        // enough.
        byte[] pdf = "%PDF-1.4 test".getBytes("UTF-8");
        String key = SERVER.store().putUpload("notes.pdf", "application/pdf", pdf);
        Floo.toPdf(host, SERVER.baseUrl() + "files/" + key, "课堂讲义");
        GalleryPdfActivity viewer = started(GalleryPdfActivity.class);
        assertEquals("课堂讲义", ((TextTitleView) viewer.findViewById(R.id.head_view)).getTxtTitle().getText().toString());
        // the PDF is fetched into the cache for the viewer
        File cached = new File(app.getExternalCacheDir() == null ? app.getCacheDir() : app.getExternalCacheDir(), "pdf/" + key);
        // The file is expected under pdf/<key> in the external cache, or in the internal cache
        // when there is none; the wait covers the full length because the file may exist while
        // still being written.
        waitUntil(() -> cached.exists() && cached.length() == pdf.length);
        assertArrayEquals(pdf, Files.readAllBytes(cached.toPath()));
    }

    private <T extends Activity> T started(Class<T> cls) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Activities started through a context land in the application's queue, and those started
        // from the host activity land in its own queue, so both are checked.
        if (intent == null) intent = shadowOf(host).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static androidx.fragment.app.DialogFragment dialogOf(AppCompatActivity activity) {
        // Returns the first DialogFragment among the added fragments, or null while none has been
        // added yet.
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof androidx.fragment.app.DialogFragment) return (androidx.fragment.app.DialogFragment) f;
        }
        return null;
    }

    private static IntentFilter filter(String action) {
        IntentFilter filter = new IntentFilter(action);
        // The default category is needed for an implicit intent passed to startActivity to match
        // this filter.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        return filter;
    }

    /** The next intent the activity started for a result with this action (earlier ones are skipped). */
    private static ShadowActivity.IntentForResult forResult(Activity activity, String action) {
        ShadowActivity.IntentForResult next;
        // Each call removes one entry; the loop stops at the first matching action, or at null
        // when the queue is empty.
        do {
            next = shadowOf(activity).getNextStartedActivityForResult();
        } while (next != null && !action.equals(next.intent.getAction()));
        assertNotNull(action + " not started", next);
        return next;
    }

    private <E> E last(Class<E> type) {
        // Waits until the newest event is of the requested type, since it may arrive after the
        // triggering call returns.
        waitUntil(() -> !events.got.isEmpty() && type.isInstance(events.got.get(events.got.size() - 1)));
        return type.cast(events.got.get(events.got.size() - 1));
    }

    private File file(String name, byte[] bytes) throws Exception {
        // Writes the bytes to a file in the app cache, overwriting any file of the same name.
        File f = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(bytes);
        }
        return f;
    }
}
