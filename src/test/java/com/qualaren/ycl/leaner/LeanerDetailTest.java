/*
 * Opens learner 3's detail as the admin user and checks the header and three of its tabs against
 * the stub server's seed. The total and gift hours are fixed text. The unscheduled-hours figure is
 * built from the balances table, so it follows whatever balance is seeded. Each tab's content is
 * awaited after its click because it loads asynchronously.
 */
package com.qualaren.ycl.leaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.qualaren.ycl.floo.Floo;
import com.qualaren.ycl.support.AppTest;
import com.qualaren.ycl.support.LoginSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** Learner detail: the header with the hour totals, and the follow, course, growth and survey tabs. */
@Config(qualifiers = "w360dp-h1200dp")
public class LeanerDetailTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void headerAndTabs() {
        LoginSupport.loggedInStaff("admin", "admin123");
        shadowOf(app).clearNextStartedActivities();
        Floo.toStudentDetail(app, "3");
        Intent intent = shadowOf(app).getNextStartedActivity();
        LeanerDetailActivity detail = Robolectric.buildActivity(LeanerDetailActivity.class, intent).setup().get();
        waitUntil(() -> visibleTexts(detail).contains("陈小明"));
        List<String> texts = visibleTexts(detail);
        assertTrue(texts.toString(), texts.contains("13700000001"));
        // A trailing ".0" is cut so a whole balance matches how the header prints it: "8.0"
        // becomes "8", while "7.5" is kept.
        String left = stubserver.Json.str(SERVER.store().table("balances").findBy("studentId", "3"), "balance")
                .replaceAll("\\.0$", "");
        // Joining the visible texts into one string lets a figure split across adjacent views
        // still match.
        assertTrue(texts.toString(), texts.toString().contains("10 (赠送课时:2)") && texts.toString().contains("(未排课时:" + left + ")"));
        // follow records of the learner's clue
        waitUntil(() -> visibleTexts(detail).toString().contains("电话沟通，家长有意向"));
        // the answered surveys, whose answer hides the empty hint, have loaded
        detail.findViewById(R.id.radio_survey).performClick();
        waitUntil(() -> visibleTexts(detail).contains("试听-常规问卷"));
        detail.findViewById(R.id.radio_course).performClick();
        // On the course tab the action button hides. The empty view showing confirms the tab has
        // finished loading with no rows.
        waitUntil(() -> detail.findViewById(R.id.txt_get).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.txt_empty).getVisibility());
    }
}
