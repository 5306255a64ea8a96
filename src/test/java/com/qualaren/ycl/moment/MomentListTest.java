/*
 * Robolectric tests of the class-circle notice list and of the publish screen, against the fake
 * SERVER store from MomentAppTest. The first test opens one class's list, checks the first page
 * and the paged load, publishes a notice with a photo, and checks that it shows at the top after
 * the list resumes. The second opens publishing without a class, checks the picker's recreate
 * behaviour and the rule that a class is required, and then publishes one notice to two classes.
 * Rows are checked through the rows helper on circlePosts.
 */
package com.qualaren.ycl.moment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.qualaren.ycl.floo.Floo;
import com.qualaren.ycl.support.LoginSupport;
import com.teltalor.gallery_api.GalleryEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;

/** Class circle: the notices list with paging; publish a notice to one class and in batch. */
@Config(qualifiers = "w360dp-h1200dp")
public class MomentListTest extends MomentAppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void noticesPageAndPublishToTheClass() throws Exception {
        LoginSupport.loggedInStaff("teacher", "teacher123");
        shadowOf(app).clearNextStartedActivities();
        Floo.toMomentList(app, "501");
        // A controller is kept so that the list can be paused and resumed after publishing.
        ActivityController<MomentListActivity> controller = start(app, MomentListActivity.class);
        MomentListActivity list = controller.get();
        waitUntil(() -> visibleTexts(list).contains("班级通知25"));
        assertTrue(visibleTexts(list).toString(), visibleTexts(list).contains("第25条通知的内容"));
        RecyclerView recycler = list.findViewById(R.id.recycler);
        // The first load holds 20 notices, with the newest first.
        assertEquals(20, recycler.getAdapter().getItemCount());
        // scrolling near the end loads the next page (the oldest notices)
        int all = SERVER.store().table("circlePosts").where(p -> "N".equals(p.get("type").getAsString())
                && "501".equals(p.get("clsDefId").getAsString())).size();
        // Scrolling to the last loaded row, position 19, triggers the next page.
        recycler.scrollToPosition(19);
        waitUntil(() -> recycler.getAdapter().getItemCount() == all);
        assertTrue(visibleTexts(list).size() > 0);

        // publish: title, text and a photo
        list.findViewById(R.id.img_publish).performClick();
        PublishActivity publish = open(app, PublishActivity.class);
        RecyclerView editor = publish.findViewById(R.id.recycler_view);
        // The editor starts with two rows: child 0 holds the title field and child 1 is the text
        // field.
        waitUntil(() -> editor.getChildCount() == 2);
        // a notice needs its title: nothing is sent without one
        ((EditText) editor.getChildAt(1)).setText("下周三期末展示");
        click(publish.findViewById(R.id.view_title), "发布");
        // Runs pending main-thread work so that any send would already have happened before the
        // store is checked.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // The expected content is the JSON a text-only post would be stored with; the row's
        // absence shows nothing was sent without a title.
        assertTrue(!publish.isFinishing() && rows("circlePosts", "content", "{\"text\":\"下周三期末展示\",\"medias\":[]}").isEmpty());
        ((EditText) editor.getChildAt(0).findViewById(R.id.txt_title)).setText("期末通知");
        Object bar = publish.findViewById(R.id.view_media_bar);
        Uri photo = Uri.fromFile(photo("notice"));
        // The event carries the tag read from the bar's mPicTag field, through field(), together
        // with a single photo file.
        EventBus.getDefault().post(new GalleryEvent.OnPhotoPickedEvent((String) field(bar, "mPicTag"), Collections.singletonList(photo)));
        // The third row is the picked photo, added after the title and text rows.
        waitUntil(() -> editor.getAdapter().getItemCount() == 3);
        click(publish.findViewById(R.id.view_title), "发布");
        waitUntil(publish::isFinishing);
        List<JsonObject> posted = rows("circlePosts", "title", "期末通知");
        assertEquals(1, posted.size());
        assertEquals("501", posted.get(0).get("clsDefId").getAsString());
        String content = posted.get(0).get("content").getAsString();
        // "/files/" in the stored content shows that the photo was uploaded and referenced.
        assertTrue(content, content.contains("下周三期末展示") && content.contains("/files/"));

        // back on the list, the new notice comes first
        controller.pause().resume();
        waitUntil(() -> {
            // The scroll is repeated on each poll because the list was left at its end by the
            // paging step.
            recycler.scrollToPosition(0);
            return visibleTexts(list).contains("期末通知");
        });
    }

    @Test
    public void batchPublishToSeveralClasses() {
        LoginSupport.loggedInStaff("teacher", "teacher123");
        shadowOf(app).clearNextStartedActivities();
        // the teacher home's "publish notice" link: no class, so the classes are picked here
        com.teltalor.base.UIDispatchFactory.toMomentPublish(app, "1", "", "", 0);
        ActivityController<PublishActivity> screen =
                Robolectric.buildActivity(PublishActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // turned while the class picker shows: its classes came only through its constructor, so it closes
        screen.get().findViewById(R.id.txt_add).performClick();
        // Called only to make sure the picker is showing before the recreate.
        dialog(screen.get(), "add_class");
        screen.recreate();
        ShadowLooper.idleMainLooper();
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("add_class"));
        // Every later step uses the activity created by recreate().
        PublishActivity publish = screen.get();
        RecyclerView editor = publish.findViewById(R.id.recycler_view);
        waitUntil(() -> editor.getChildCount() == 2);
        ((EditText) editor.getChildAt(0).findViewById(R.id.txt_title)).setText("放假通知");
        ((EditText) editor.getChildAt(1)).setText("元旦放假三天");
        // without a class nothing is sent
        click(publish.findViewById(R.id.view_title), "发布");
        assertTrue(rows("circlePosts", "title", "放假通知").isEmpty());

        publish.findViewById(R.id.txt_add).performClick();
        android.view.View classes = dialog(publish, "add_class");
        // The picker loads its classes asynchronously, so the test waits for a known class before
        // clicking.
        waitUntil(() -> find(classes, "英语启蒙A班") != null);
        click(classes, "英语启蒙A班");
        click(classes, "创意美术班");
        classes.findViewById(com.teltalor.reventon.R.id.txt_confirm).performClick();
        waitUntil(() -> visibleTexts(publish.findViewById(R.id.recycler_clazz)).contains("创意美术班"));
        click(publish.findViewById(R.id.view_title), "发布");
        // Publishing to more than one class asks for confirmation in a separate dialog.
        click(dialog(publish, "batch_publish"), "确认发布");
        waitUntil(publish::isFinishing);
        List<JsonObject> posted = rows("circlePosts", "title", "放假通知");
        // One post is stored per picked class; the index checks rely on the store returning the
        // rows in insertion order.
        assertEquals(2, posted.size());
        assertEquals("501", posted.get(0).get("clsDefId").getAsString());
        assertEquals("503", posted.get(1).get("clsDefId").getAsString());
    }
}
