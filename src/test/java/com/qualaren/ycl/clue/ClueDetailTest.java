/*
 * Robolectric tests of the clue detail screen, run against the fake SERVER store that comes from
 * ClueAppTest. Each test seeds a clue, logs in as a staff user, routes to the detail screen
 * through Floo, and then drives the screen by visible text and by dialog fragment tags. Assertions
 * check both what is on screen and the rows left in the store. The rotation test recreates the
 * activity while each menu dialog is open and checks that the tagged fragment is gone afterwards.
 */
package com.qualaren.ycl.clue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import com.google.gson.JsonObject;
import com.qualaren.ycl.floo.Floo;
import com.qualaren.ycl.support.LoginSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** Clue detail: contact card, follow timeline, data table, and the menu's release, assign, delete. */
@Config(qualifiers = "w360dp-h1200dp")
public class ClueDetailTest extends ClueAppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Logs in before routing so the screen loads as that staff user. The queued started activities
     * are cleared so that open() picks up the intent produced by toClueDetail and not one left
     * over from earlier.
     */
    private ClueDetailActivity openDetail(long clueId) {
        LoginSupport.loggedInStaff("admin", "admin123");
        shadowOf(app).clearNextStartedActivities();
        Floo.toClueDetail(app, clueId);
        return open(app, ClueDetailActivity.class);
    }

    /**
     * Writes a follow-up row straight into the clueTraces table, with created and modified set to
     * the same value. The timeline order asserted later depends on these values differing between
     * the two calls.
     */
    private static void trace(long clueId, String remark, String at) {
        JsonObject trace = new JsonObject();
        trace.addProperty("clueId", clueId);
        trace.addProperty("type", "T");
        trace.addProperty("communicateType", "PHONE");
        trace.addProperty("remark", remark);
        trace.addProperty("gmtCreated", at);
        trace.addProperty("gmtModified", at);
        trace.addProperty("modifier", "王校长");
        SERVER.store().table("clueTraces").insert(trace);
    }

    @Test
    public void detailTimelineAndTable() {
        long id = seedClue(SERVER.store(), "详情学员", "F", "1001", "王校长");
        trace(id, "第一次电话", "2026-12-02 10:00:00");
        trace(id, "约好周末到访", "2026-12-03 10:00:00");
        ClueDetailActivity detail = openDetail(id);
        // Loading is asynchronous, so the test waits for the seeded name before it reads the texts
        // once and asserts on them.
        waitUntil(() -> visibleTexts(detail).contains("详情学员"));
        List<String> texts = visibleTexts(detail);
        // The date checked is that of the later trace, in the format the screen shows it.
        assertTrue(texts.toString(), texts.contains("王校长") && texts.contains("电话") && texts.contains("2026年12月03日"));
        // newest record first
        int newest = texts.indexOf("王校长添加跟进记录:约好周末到访");
        // The check newest >= 0 keeps a missing entry (indexOf returns -1) from passing the "less
        // than" comparison.
        assertTrue(texts.toString(), newest >= 0 && newest < texts.indexOf("王校长添加跟进记录:第一次电话"));

        click(detail.getWindow().getDecorView(), "资料详情");
        waitUntil(() -> visibleTexts(detail).contains("是否试听:"));
        texts = visibleTexts(detail);
        assertTrue(texts.toString(), texts.contains("顾问:") && texts.contains("来源:"));
    }

    @Test
    public void releaseAssignAndDelete() {
        long id = seedClue(SERVER.store(), "操作学员", "M", "1001", "王校长");
        ClueDetailActivity detail = openDetail(id);
        // The title bar's right button becomes visible only once the screen has loaded, and the
        // test's menu clicks need that button.
        waitUntil(() -> detail.findViewById(com.teltalor.base.R.id.txt_right).getVisibility() == View.VISIBLE);

        // release: the clue goes back to the open sea and the menu no longer offers it
        click(detail.getWindow().getDecorView(), "更多");
        click(dialog(detail, "more"), "释放");
        // The store keeps the released clue's advisorId as an empty string rather than removing
        // the field.
        waitUntil(() -> clue(SERVER.store(), id).get("advisorId").getAsString().isEmpty());
        waitUntil(() -> !visibleTexts(detail).contains("王校长"));

        // assign to an advisor
        click(detail.getWindow().getDecorView(), "更多");
        View menu = dialog(detail, "more");
        // A clue without an advisor no longer offers release in the menu.
        assertFalse(visibleTexts(menu).contains("释放"));
        click(menu, "分配");
        click(dialog(detail, "colleague"), "赵顾问");
        waitUntil(() -> visibleTexts(detail).contains("赵顾问"));
        // The store holds the picked colleague's id, not only the name shown on screen.
        assertEquals("1102", clue(SERVER.store(), id).get("advisorId").getAsString());

        // delete, after confirming
        click(detail.getWindow().getDecorView(), "更多");
        click(dialog(detail, "more"), "删除");
        click(dialog(detail, "delete"), "确定");
        waitUntil(detail::isFinishing);
        // clue() returns null once the row has been removed from the store.
        assertNull(clue(SERVER.store(), id));
    }

    @Test
    public void turningTheScreenClosesTheMenuAndItsDialogs() {
        long id = seedClue(SERVER.store(), "旋转学员", "M", "1001", "王校长");
        LoginSupport.loggedInStaff("admin", "admin123");
        shadowOf(app).clearNextStartedActivities();
        Floo.toClueDetail(app, id);
        // A controller is kept, instead of calling open(), so that recreate() can be called on it.
        ActivityController<ClueDetailActivity> screen =
                Robolectric.buildActivity(ClueDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // the menu, the colleague picker and the delete prompt get their settings from their
        // builders alone: a turned screen closes each rather than showing it empty
        for (String[] shown : new String[][] {{"more", null}, {"colleague", "分配"}, {"delete", "删除"}}) {
            // The activity is read again on each pass because recreate() replaces the instance the
            // controller holds.
            ClueDetailActivity detail = screen.get();
            waitUntil(() -> detail.findViewById(com.teltalor.base.R.id.txt_right).getVisibility() == View.VISIBLE);
            click(detail.getWindow().getDecorView(), "更多");
            if (shown[1] != null) click(dialog(detail, "more"), shown[1]);
            // The result is unused; the call only makes sure the tagged dialog exists before the
            // screen is recreated.
            dialog(detail, shown[0]);
            screen.recreate();
            // Runs the pending main-thread work, including the dismiss issued from the restored
            // fragment's onCreate, before the lookup.
            ShadowLooper.idleMainLooper();
            // The tag doubles as the failure message, so a failing assertion names the dialog that
            // survived.
            assertNull(shown[0], screen.get().getSupportFragmentManager().findFragmentByTag(shown[0]));
        }
    }
}
