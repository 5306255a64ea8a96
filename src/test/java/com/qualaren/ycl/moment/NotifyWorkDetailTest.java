/*
 * Robolectric tests of the notice and homework detail screen, against the fake SERVER store from
 * MomentAppTest. The first test opens a seeded notice, checks that the comment box closes when the
 * screen is recreated, then sends a blank comment, a comment and a reply, and deletes the notice
 * together with its comments. The second opens a homework directly in edit mode, changes its text,
 * and checks both the store and the screen. Comments go through the local send helper, which types
 * into the tagged comment dialog.
 */
package com.qualaren.ycl.moment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.qualaren.ycl.floo.Floo;
import com.qualaren.ycl.support.LoginSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Notice and homework detail: comment and reply; the teacher edits and deletes the post. */
@Config(qualifiers = "w360dp-h1200dp")
public class NotifyWorkDetailTest extends MomentAppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void commentReplyAndDeleteANotice() {
        LoginSupport.loggedInStaff("teacher", "teacher123");
        // The post id is read as a string from the seeded notice and passed as such to the route.
        String id = rows("circlePosts", "title", "班级通知3").get(0).get("id").getAsString();
        shadowOf(app).clearNextStartedActivities();
        Floo.toNotifyDetail(app, "501", id);
        ActivityController<NotifyWorkDetailActivity> screen =
                Robolectric.buildActivity(NotifyWorkDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // turned while the comment box shows: its callback came only through its constructor, so it closes
        waitUntil(() -> screen.get().findViewById(R.id.txt_comment).isShown());
        screen.get().findViewById(R.id.txt_comment).performClick();
        dialog(screen.get(), "comment");
        screen.recreate();
        ShadowLooper.idleMainLooper();
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("comment"));
        // Every later step uses the instance created by recreate().
        NotifyWorkDetailActivity detail = screen.get();
        waitUntil(() -> visibleTexts(detail).contains("第3条通知的内容"));
        assertTrue(visibleTexts(detail).toString(), visibleTexts(detail).contains("班级通知3"));

        // a blank comment: the server's refusal reaches the user, nothing is stored
        detail.findViewById(R.id.txt_comment).performClick();
        send(detail, " ");
        awaitEquals("请输入评论内容", ShadowToast::getTextOfLatestToast);
        // Comments are looked up by objectId; none was stored for the blank text.
        assertTrue(rows("circleComments", "objectId", id).isEmpty());

        // a comment, then a reply to it
        detail.findViewById(R.id.txt_comment).performClick();
        send(detail, "收到通知");
        waitUntil(() -> visibleTexts(detail).contains("收到通知"));
        List<JsonObject> comments = rows("circleComments", "objectId", id);
        assertEquals(1, comments.size());
        // A top-level comment is stored with an empty toName rather than without the field.
        assertEquals("", comments.get(0).get("toName").getAsString());
        // Clicks the first reply action found in the mixed list, which at this point belongs to
        // the only comment.
        click(detail.findViewById(R.id.recycler_mixed), "回复");
        send(detail, "我也收到了");
        waitUntil(() -> visibleTexts(detail).contains("我也收到了"));
        comments = rows("circleComments", "objectId", id);
        assertEquals(2, comments.size());
        // The reply is the second row and names the first comment's author; the index relies on
        // insertion order.
        assertEquals("李老师", comments.get(1).get("toName").getAsString());

        // delete: the notice and its comments go
        detail.findViewById(R.id.view_title).findViewById(com.teltalor.base.R.id.txt_right).performClick();
        click(dialog(detail, "edit"), "删除");
        click(dialog(detail, "delete"), "确定");
        waitUntil(detail::isFinishing);
        // The store is keyed by a long, so the string id is parsed before the lookup.
        assertNull(SERVER.store().table("circlePosts").get(Long.parseLong(id)));
        assertTrue(rows("circleComments", "objectId", id).isEmpty());
    }

    @Test
    public void editAHomework() {
        LoginSupport.loggedInStaff("teacher", "teacher123");
        // The homework is found by its lesson instance id, which is also passed to the route
        // below.
        JsonObject homework = rows("circlePosts", "clsInsId", "604").get(0);
        shadowOf(app).clearNextStartedActivities();
        // as the lesson homework tab's "edit" opens it: straight into edit mode
        Floo.toHomeworkDetail(app, "503", "604", 1);
        NotifyWorkDetailActivity detail = open(app, NotifyWorkDetailActivity.class);
        RecyclerView editor = detail.findViewById(R.id.recycler_edit);
        // The test waits for both the edit panel and at least two editor rows, because child 1,
        // the text row, is written next.
        waitUntil(() -> detail.findViewById(R.id.relative_edit_parent).getVisibility() == View.VISIBLE
                && editor.getChildCount() >= 2);
        ((EditText) editor.getChildAt(1)).setText("用四种线条画一幅画");
        detail.findViewById(R.id.view_title).findViewById(com.teltalor.base.R.id.txt_right).performClick();
        click(dialog(detail, "update"), "更新");
        // The stored content is checked first, then the updated text on screen.
        waitUntil(() -> SERVER.store().table("circlePosts").get(homework.get("id").getAsLong())
                .get("content").getAsString().contains("四种线条"));
        waitUntil(() -> visibleTexts(detail).contains("用四种线条画一幅画"));
    }

    /** Types into the comment dialog and sends it. */
    private static void send(NotifyWorkDetailActivity detail, String text) {
        // The dialog is looked up by the comment tag on every call, so each send reaches the box
        // opened just before it.
        View dialog = dialog(detail, "comment");
        ((EditText) dialog.findViewById(R.id.edit_comment)).setText(text);
        dialog.findViewById(R.id.txt_send).performClick();
    }
}
