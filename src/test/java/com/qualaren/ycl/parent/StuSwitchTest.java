/*
 * Follows a parent switching children: from the mine tab of the main screen into the student list,
 * then a tap on the other child. Afterwards the test checks the list's check marks, the logged-in
 * user, the server's session and the mine tab. The session check goes through the app's stored
 * cookies and the server store, so it proves that the server side switched and not only the app's
 * user.
 */
package com.qualaren.ycl.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import com.qualaren.ycl.support.AppTest;
import com.qualaren.ycl.user.manager.UserManager;
import com.teltalor.base.http.PersistentCookieStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import okhttp3.Cookie;

/** Switching child: the check moves, the session follows and "mine" shows the other child. */
@Config(qualifiers = "w411dp-h891dp")
public class StuSwitchTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void switchingChildMovesCheckAndMineShowsOtherChild() {
        MainActivity main = ParentSteps.loginToMain(app, SERVER);
        ParentSteps.click(main.findViewById(R.id.view_tab), "我的");
        waitUntil(() -> main.findViewById(R.id.txt_setting) != null
                && visibleTexts(ParentSteps.mine(main)).contains("已上课时:12 剩余课时:36"));
        ParentSteps.mine(main).findViewById(R.id.relative_lesson_more).performClick();
        StuInfoActivity info = ParentSteps.open(app, StuInfoActivity.class);
        ViewGroup holder = info.findViewById(R.id.linear_stu_holder);
        // One row per child of the parent; both must be inflated before rows 0 and 1 are read.
        waitUntil(() -> holder.getChildCount() == 2);
        List<String> texts = visibleTexts(info);
        assertTrue(texts.toString(), texts.containsAll(List.of("切换学员", "张小明", "剩余课时：36", "张小红", "剩余课时：18")));
        assertEquals(View.VISIBLE, checkOf(holder, 0));
        assertEquals(View.GONE, checkOf(holder, 1));

        // tapping the current child changes nothing; tapping the other one switches
        holder.getChildAt(0).performClick();
        // The check moves only after the server has answered the switch, hence the wait instead of
        // an immediate check.
        holder.getChildAt(1).performClick();
        waitUntil(() -> checkOf(holder, 1) == View.VISIBLE);
        assertEquals(View.GONE, checkOf(holder, 0));
        // The student id is kept as a string.
        assertEquals("2", UserManager.getInstance().getUser().getStudentId());
        // the server's session now belongs to the second child
        long current = 0;
        // Every stored cookie is tried against the server's sessions; the last one that names a
        // session wins, and none at all leaves 0, which fails the check.
        for (Cookie c : PersistentCookieStore.getInstance(app).getCookies()) {
            if (SERVER.store().session(c.value()) != null) current = SERVER.store().session(c.value()).rowId;
        }
        assertEquals(2, current);

        // "mine" follows: the other child's hours and growth records
        waitUntil(() -> visibleTexts(ParentSteps.mine(main)).contains("张小红"));
        texts = visibleTexts(ParentSteps.mine(main));
        // These hours and totals come from the second child's data, so seeing them means the tab
        // reloaded for the new session.
        assertTrue(texts.toString(), texts.contains("已上课时:6 剩余课时:18") && texts.contains("课时总计: 24 含赠送课时:2"));
        // her one growth record: the homework she handed in on 2026-12-13
        androidx.recyclerview.widget.RecyclerView growth = ParentSteps.mine(main).findViewById(R.id.recycler);
        // Only one growth record is seeded for the second child, and its date shows as
        // year/month/day.
        waitUntil(() -> growth.getAdapter().getItemCount() == 1);
        awaitEquals(List.of("2026/12/13"), () -> visibleTexts(growth));
    }

    private static int checkOf(ViewGroup holder, int row) {
        // A row's check image is VISIBLE only on the current child and GONE on the others.
        return holder.getChildAt(row).findViewById(R.id.img_crt_stu).getVisibility();
    }
}
