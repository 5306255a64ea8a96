/*
 * Robolectric tests of the ETV play screen opened from the feed tab, against the fake SERVER
 * store. Comments are sent through the local send helper, which finds a dialog by tag, types into
 * it and presses send, and text reads a counter. The first test logs in as a parent and checks the
 * publisher's path: a refused blank comment, a comment, a reply and a delete. The second logs in
 * as a staff admin and checks that delete is hidden, download is shown, and the comment box closes
 * when the screen is recreated.
 */
package com.qualaren.ycl.etv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.qualaren.ycl.support.AppTest;
import com.qualaren.ycl.support.LoginSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Play an ETV opened from the feed: comment, reply to the comment, and the owner deletes the video. */
@Config(qualifiers = "w360dp-h1200dp")
public class EtvPlayTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void commentReplyAndOwnerDeletes() {
        // Adds a video published by user "1". Later assertions treat the parent logged in next as
        // that publisher.
        long id = EtvTestSupport.addEtv(SERVER, "1", "张小明", "play me");
        LoginSupport.loggedInParent(SERVER, "13900000001");
        ETvPageFragment page = EtvTestSupport.openEtvTab();
        RecyclerView list = page.requireView().findViewById(R.id.recycler_view);
        waitUntil(() -> EtvTestSupport.row(list, "play me") != null);

        // the feed hands the video to the play screen by its route
        shadowOf(app).clearNextStartedActivities();
        EtvTestSupport.row(list, "play me").performClick();
        // The queue was cleared just before the click, so the intent read here is the play
        // screen's route.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(EtvPlayActivity.class.getName(), intent.getComponent().getClassName());
        // Building the activity from the caught intent passes the route's extras to the play
        // screen.
        EtvPlayActivity play = Robolectric.buildActivity(EtvPlayActivity.class, intent).setup().get();
        // The "0" is the starting comment count shown with the publisher and the title.
        assertTrue(visibleTexts(play).toString(), visibleTexts(play).containsAll(List.of("张小明", "play me", "0")));
        // the publisher may delete
        assertEquals(View.VISIBLE, play.findViewById(R.id.img_more).getVisibility());

        // a blank comment: the server's refusal reaches the user, nothing is counted
        play.findViewById(R.id.txt_comment).performClick();
        send(play, "comment", " ");
        awaitEquals("请输入评论内容", ShadowToast::getTextOfLatestToast);
        // The refusal leaves the counter at "0", so no comment was counted for the blank text.
        assertEquals("0", text(play, R.id.txt_comment_count));

        // a comment from the bar: the count moves; the comment icon opens the list with it
        play.findViewById(R.id.txt_comment).performClick();
        send(play, "comment", "好看");
        waitUntil(() -> "1".equals(text(play, R.id.txt_comment_count)));
        // Sending from the bar does not open the comment list; only the comment icon does.
        assertEquals(View.GONE, play.findViewById(R.id.linear_comments).getVisibility());
        play.findViewById(R.id.img_comment).performClick();
        waitUntil(() -> play.findViewById(R.id.linear_comments).getVisibility() == View.VISIBLE
                && visibleTexts(play.findViewById(R.id.recycler_comments)).contains("好看"));
        // objectId is stored as a string, so the numeric video id is converted before comparing.
        List<JsonObject> stored = SERVER.store().table("etvComments").where(c -> c.get("objectId").getAsString().equals(String.valueOf(id)));
        assertEquals(1, stored.size());
        assertEquals("张小明", stored.get(0).get("userName").getAsString());

        // a reply to it names the one replied to
        RecyclerView comments = play.findViewById(R.id.recycler_comments);
        View row = EtvTestSupport.row(comments, "好看");
        row.findViewById(com.teltalor.base.R.id.txt_reply_action).performClick();
        send(play, "comment", "谢谢");
        waitUntil(() -> visibleTexts(comments).contains("谢谢"));
        // A reply counts toward the same total, so one comment and one reply give "2".
        assertEquals("2", text(play, R.id.txt_comment_count));
        JsonObject reply = SERVER.store().table("etvComments").where(c -> "谢谢".equals(c.get("content").getAsString())).get(0);
        // The user replied to their own comment, so the target name and id are those of the
        // publisher added at the top.
        assertEquals("张小明", reply.get("toName").getAsString());
        assertEquals("1", reply.get("toUserId").getAsString());

        // the owner deletes: menu, confirm; the video is gone and the screen closes
        play.findViewById(R.id.img_more).performClick();
        // The test depends on the delete option being the first child of the options group.
        ViewGroup options = dialog(play, "SHOW_MORE_DIALOG").findViewById(com.teltalor.reventon.R.id.group_options);
        options.getChildAt(0).performClick();
        // The confirm is pressed through its positive button id, which the reventon dialog layout
        // defines.
        dialog(play, "delete").findViewById(com.teltalor.reventon.R.id.txt_positive).performClick();
        waitUntil(play::isFinishing);
        assertNull(SERVER.store().table("etvs").get(id));
        // the feed reloads without it
        waitUntil(() -> EtvTestSupport.row(list, "play me") == null);
    }

    @Test
    public void othersMayNotDeleteButAdminsMayDownload() {
        EtvTestSupport.addEtv(SERVER, "1", "张小明", "not yours");
        LoginSupport.loggedInStaff("admin", "admin123");
        ETvPageFragment page = EtvTestSupport.openEtvTab();
        RecyclerView list = page.requireView().findViewById(R.id.recycler_view);
        waitUntil(() -> EtvTestSupport.row(list, "not yours") != null);
        shadowOf(app).clearNextStartedActivities();
        EtvTestSupport.row(list, "not yours").performClick();
        ActivityController<EtvPlayActivity> screen =
                Robolectric.buildActivity(EtvPlayActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        EtvPlayActivity play = screen.get();
        // For a user who is not the publisher, the more button that leads to delete is hidden.
        assertEquals(View.GONE, play.findViewById(R.id.img_more).getVisibility());
        assertEquals(View.VISIBLE, play.findViewById(R.id.layout_download).getVisibility());

        // recreated while the comment box shows: its callback came only through its constructor, so it closes
        play.findViewById(R.id.txt_comment).performClick();
        dialog(play, "comment");
        screen.recreate();
        ShadowLooper.idleMainLooper();
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("comment"));
    }

    private static String text(EtvPlayActivity play, int id) {
        // The cast fails if the id does not belong to a TextView.
        return ((android.widget.TextView) play.findViewById(id)).getText().toString();
    }

    private static Dialog dialog(EtvPlayActivity play, String tag) {
        // Polls until the fragment with that tag exists, and only then reads its Dialog.
        waitUntil(() -> play.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return ((DialogFragment) play.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    private static void send(EtvPlayActivity play, String tag, String text) {
        // The dialog is looked up by tag on every call, so each send reaches the box that is open
        // at that moment.
        Dialog d = dialog(play, tag);
        ((EditText) d.findViewById(com.teltalor.base.R.id.edit_comment)).setText(text);
        d.findViewById(com.teltalor.base.R.id.txt_send).performClick();
    }
}
