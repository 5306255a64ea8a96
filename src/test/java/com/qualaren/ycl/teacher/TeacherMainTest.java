/*
 * Logs in as the teacher account and checks the main screen built from server data. It covers the
 * tabs shown and the home entries a teacher gets, the unread badge and to-do count, and the
 * figures tab without the school switch. It then follows where entries lead, the profile on the
 * last tab, and logout back to the login screen. Counts and profile values are read from the
 * stub's store, so they follow its seed.
 */
package com.qualaren.ycl.teacher;

import static com.qualaren.ycl.teacher.TeacherTestSteps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.qualaren.ycl.schedule.ScheduleListActivity;
import com.qualaren.ycl.support.AppTest;
import com.qualaren.ycl.teacher.approve.ApproveListActivity;
import com.qualaren.ycl.user.AuthActivity;
import com.teltalor.base.http.PersistentCookieStore;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Staff login lands on the teacher main screen: tabs, home entries and counts, logout. */
public class TeacherMainTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void tabsFromServerHomeEntriesCountsAndEntryTaps() {
        MainActivity main = TeacherTestSteps.loginToMain(app, "teacher", "teacher123");
        ViewPager pager = main.findViewById(R.id.view_pager);
        waitUntil(() -> pager.getAdapter() != null);
        // the ETV tab waits for its page; the tab without an url is dropped
        assertEquals(Arrays.asList("首页", "数据", "ETV", "我的"), visibleTexts(main.findViewById(R.id.view_tab)));

        RecyclerView grid = awaitView(() -> main.findViewById(R.id.recycler));
        waitUntil(() -> visibleTexts(grid).contains("课表"));
        List<String> entries = visibleTexts(grid);
        assertTrue(entries.toString(), entries.contains("审批管理") && entries.contains("学员"));
        assertFalse("sales entries are for advisers and admins", entries.contains("线索"));

        // The expected badge: messages for staffCustId 1002 with an empty readAt; 1002 is also the
        // staff row the profile test reads.
        long unread = SERVER.store().table("messages").where(m ->
                (m.has("staffCustId") ? m.get("staffCustId").getAsLong() : 0) == 1002 && m.get("readAt").getAsString().isEmpty()).size();
        TextView msgNum = main.findViewById(R.id.txt_msg_num);
        waitUntil(() -> String.valueOf(unread).contentEquals(msgNum.getText()));
        // The to-do line carries the same number, so both texts follow one count.
        assertEquals("待办 " + unread + " 项", ((TextView) main.findViewById(R.id.txt_todo_num)).getText().toString());

        // teachers see their own figures only: no school / my switch
        assertTrue(click(main.findViewById(R.id.view_tab), "数据"));
        waitUntil(() -> main.findViewById(R.id.tab_layout) != null);
        // INVISIBLE rather than GONE: the switch keeps its space, but a teacher can't see it.
        assertEquals(android.view.View.INVISIBLE, main.findViewById(R.id.tab_layout).getVisibility());

        // Empties the queue so the next two reads get exactly the activities these taps start.
        shadowOf(app).clearNextStartedActivities();
        assertTrue(click(grid, "课表"));
        assertEquals(ScheduleListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(click(grid, "审批管理"));
        assertEquals(ApproveListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myTabShowsProfileAndLogoutReturnsToLogin() {
        MainActivity main = TeacherTestSteps.loginToMain(app, "teacher", "teacher123");
        ViewPager pager = main.findViewById(R.id.view_pager);
        waitUntil(() -> pager.getAdapter() != null);
        assertTrue(click(main.findViewById(R.id.view_tab), "我的"));
        // 我的 is the fourth tab, so the pager must reach index 3 before its views are read.
        waitUntil(() -> pager.getCurrentItem() == 3);
        JsonObject staff = SERVER.store().table("staff").findBy("staffCustId", "1002");
        TextView name = awaitView(() -> main.findViewById(R.id.txt_name));
        assertEquals(staff.get("name").getAsString(), name.getText().toString());
        assertEquals(staff.get("phone").getAsString(), ((TextView) main.findViewById(R.id.txt_phone)).getText().toString());
        // The school name is fixed seed text rather than read from the store.
        assertEquals("西湖校区", ((TextView) main.findViewById(R.id.txt_school)).getText().toString());

        shadowOf(app).clearNextStartedActivities();
        main.findViewById(R.id.txt_logout).performClick();
        // Logout asks for confirmation first; the dialog is found as the latest one shown.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // MyFragment posts ReLoginEvent; the main screen logs out and opens the login screen
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent auth = shadowOf(app).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), auth.getComponent().getClassName());
        // CLEAR_TASK makes the login screen replace the whole task, so back doesn't return to the
        // main screen.
        assertTrue((auth.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Logging out must also drop the session cookies.
        assertTrue(PersistentCookieStore.getInstance(app).getCookies().isEmpty());
    }
}
