/*
 * Runs the publish path across three screens. The cover screen uploads a frame of a local clip,
 * and an EventBus event with the covers makes the feed start the publish screen. Publishing closes
 * that screen at once while the uploads and the create continue. Robolectric's media shadows are
 * given a frame, a duration and media info for the clip so the cover screen can read it. The test
 * then checks the stored etv, the upload slot holding the clip's bytes, and the new row in the
 * feed.
 */
package com.qualaren.ycl.etv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qualaren.ycl.support.AppTest;
import com.qualaren.ycl.support.LoginSupport;
import com.teltalor.base.bean.VideoUploadBean;
import com.teltalor.base.view.TextTitleView;
import com.teltalor.gallery.video.thumb.VideoThumbUploadActivity;
import com.teltalor.gallery_api.GalleryEvent;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Publish an ETV video: choose its cover, text up to its limit, publish; the video uploads and is created with the chosen cover, and the feed refreshes. */
@Config(qualifiers = "w360dp-h1200dp")
public class EtvPublishTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void publishUploadsCreatesAndRefreshesFeed() throws Exception {
        File clip = new File(app.getCacheDir(), "recital.mp4");
        // Only the exact bytes matter: they are later compared with the copy the server received.
        byte[] bytes = {0, 0, 0, 24, 'f', 't', 'y', 'p', 5, 6, 7};
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(bytes);
        }
        Uri video = Uri.fromFile(clip);
        // Registered before the feed opens; the later duration, media info and frame go under the
        // same data source.
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(app, video), -1,
                Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888));
        LoginSupport.loggedInParent(SERVER, "13900000001");
        ETvPageFragment page = EtvTestSupport.openEtvTab();
        RecyclerView feed = page.requireView().findViewById(R.id.recycler_view);
        // The feed must have loaded once so that its later refresh can be seen.
        waitUntil(() -> feed.getAdapter().getItemCount() > 0);

        // the cover screen that the picker opens for the chosen video uploads the chosen frame
        DataSource source = DataSource.toDataSource(app, video);
        // The same 8000 ms length is given to both the player and the retriever so the cover
        // screen reads one duration.
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(8000, 0));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        ShadowMediaMetadataRetriever.addFrame(source, 0, Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888));
        // putExtra needs a Parcelable ArrayList, hence the copy of the list.
        Intent pick = new Intent(app, VideoThumbUploadActivity.class).putExtra("uris", new ArrayList<>(List.of(video)));
        VideoThumbUploadActivity thumb = Robolectric.buildActivity(VideoThumbUploadActivity.class, pick).setup().get();
        ((TextTitleView) thumb.findViewById(R.id.text_title_view)).getTxtRight().performClick();
        waitUntil(thumb::isFinishing);
        ArrayList<VideoUploadBean> covers = shadowOf(thumb).getResultIntent().getParcelableArrayListExtra("videoUrlThumbs");
        String cover = covers.get(0).getThumbUrl();
        // A cover under the server's files/ path shows the frame was uploaded there.
        assertTrue(cover, cover.startsWith(SERVER.baseUrl() + "files/"));

        // the picker hands the video and its cover to the feed, which opens the publish screen
        shadowOf(app).clearNextStartedActivities();
        // The tag directs the event to the ETV page; the start is checked right after the post, so
        // it happens during delivery.
        EventBus.getDefault().post(new GalleryEvent.OnVideoThumbUploadEvent(ETvPageFragment.ETV_VIDEO_PICK_TAG, covers));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(EtvPublishActivity.class.getName(), intent.getComponent().getClassName());
        EtvPublishActivity publish = Robolectric.buildActivity(EtvPublishActivity.class, intent).setup().get();

        // the text stops at 40 characters
        EditText desc = publish.findViewById(R.id.edit_desc);
        // Six characters plus 40 makes 46; the field keeps the first 40 and the counter reads
        // 40/40.
        String text = "第一次独奏会" + "啦".repeat(40);
        desc.setText(text);
        assertEquals(text.substring(0, 40), desc.getText().toString());
        assertEquals("40/40", ((TextView) publish.findViewById(R.id.txt_count)).getText().toString());
        desc.setText("第一次独奏会");
        // Six characters give 6/40, so the counter follows the text both ways.
        assertEquals("6/40", ((TextView) publish.findViewById(R.id.txt_count)).getText().toString());

        // publish: the screen closes at once, the uploads and the create reach the server
        publish.findViewById(R.id.txt_publish).performClick();
        // The screen finishes before any upload, so the waits below run after it is gone.
        assertTrue(publish.isFinishing());
        waitUntil(() -> !SERVER.store().table("etvs").where(e -> e.get("content").getAsString().contains("第一次独奏会")).isEmpty());
        JsonObject created = SERVER.store().table("etvs").where(e -> e.get("content").getAsString().contains("第一次独奏会")).get(0);
        assertEquals("1", created.get("studentId").getAsString());
        // The content column holds JSON text, which is parsed for url and thumbUrl.
        JsonObject content = JsonParser.parseString(created.get("content").getAsString()).getAsJsonObject();
        // the video went to the upload address the server gave, and its URL serves it back
        List<JsonObject> slots = SERVER.store().table("webUploads").where(s -> "recital.mp4".equals(s.get("name").getAsString()));
        assertEquals(1, slots.size());
        assertArrayEquals(bytes, SERVER.store().upload(slots.get(0).get("key").getAsString()).bytes);
        // The video's URL ends with that slot's id, tying the created etv to the upload.
        assertTrue(content.get("url").getAsString().endsWith("attch/web/file/" + slots.get(0).get("id").getAsString()));
        // the chosen cover is the video's cover
        assertEquals(cover, content.get("thumbUrl").getAsString());

        // the feed refreshes with it on top
        waitUntil(() -> EtvTestSupport.row(feed, "第一次独奏会") != null);
    }
}
