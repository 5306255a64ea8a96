/*
 * Checks which video sources make the player screen offer a download, and that only an encrypted
 * id causes the server to issue a play auth. An uploaded file is registered as a VOD media row
 * first. Each case then navigates through Floo, takes the recorded intent and builds
 * AliVideoPlayActivity. It then reads the download button's visibility and the server's
 * vodPlayAuths table.
 */
package com.qualaren.ycl.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.qualaren.ycl.floo.Floo;
import com.qualaren.ycl.support.AppTest;
import com.qualaren.ycl.support.LoginSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The video player route: a local file, an encrypted id (play auth and download URL from the server) and a URL. */
public class VideoPlayTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void localEncryptedAndUrlSources() {
        // putUpload returns the key under which the file is served at files/<key>, which the URL
        // cases below rely on.
        String key = SERVER.store().putUpload("lesson.mp4", "video/mp4", new byte[]{1, 2, 3});
        JsonObject video = new JsonObject();
        video.addProperty("videoId", "vid-play-test");
        video.addProperty("title", "lesson.mp4");
        video.addProperty("key", key);
        // The vodMedia row ties the video id used below to the uploaded key.
        SERVER.store().table("vodMedia").insert(video);
        LoginSupport.loggedInStaff("teacher", "teacher123");

        // a local file plays as it is: nothing to ask the server, nothing to download
        AliVideoPlayActivity local = open(() -> Floo.toVideoPlay(app, "file:///sdcard/clip.mp4", ""));
        assertEquals(View.GONE, local.findViewById(R.id.alivc_title_download).getVisibility());

        // an encrypted id: the server hands out a play auth, then the download URL; download is allowed here
        int authsBefore = SERVER.store().table("vodPlayAuths").size();
        AliVideoPlayActivity encrypted = open(() -> Floo.toVideoPlay(app, "", "", "", "vid-play-test", true));
        waitUntil(() -> encrypted.findViewById(R.id.alivc_title_download).getVisibility() == View.VISIBLE);
        // Exactly one new play auth, appended at index authsBefore, carries this video id.
        assertEquals(authsBefore + 1, SERVER.store().table("vodPlayAuths").size());
        assertEquals("vid-play-test", SERVER.store().table("vodPlayAuths").all()
                .get(authsBefore).get("videoId").getAsString());

        // an unknown id gets no play auth and no download
        AliVideoPlayActivity unknown = open(() -> Floo.toAliEncryptPlay(app, "no-such-video"));
        // The count staying at authsBefore + 1 shows that no auth was recorded for the unknown id.
        waitUntil(() -> SERVER.store().table("vodPlayAuths").size() == authsBefore + 1);
        assertEquals(View.GONE, unknown.findViewById(R.id.alivc_title_download).getVisibility());

        // a URL plays over HTTP; the caller lets it be downloaded
        AliVideoPlayActivity url = open(() -> Floo.toVodHttpPlay(app, SERVER.baseUrl() + "files/" + key, true));
        assertEquals(View.VISIBLE, url.findViewById(R.id.alivc_title_download).getVisibility());
        // without that leave a teacher may not download it
        AliVideoPlayActivity urlNoDownload = open(() -> Floo.toVodHttpPlay(app, SERVER.baseUrl() + "files/" + key));
        assertEquals(View.GONE, urlNoDownload.findViewById(R.id.alivc_title_download).getVisibility());
    }

    private AliVideoPlayActivity open(Runnable navigate) {
        // Clearing first makes the next recorded start the one this navigation made.
        shadowOf(app).clearNextStartedActivities();
        navigate.run();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AliVideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AliVideoPlayActivity.class, intent).setup().get();
    }
}
