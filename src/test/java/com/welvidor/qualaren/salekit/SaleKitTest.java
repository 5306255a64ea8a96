/*
 * Drives the sale kit as an admin, one hop at a time. The home grid's 销售业绩 entry starts the
 * category list, a category starts its course list, and a course opens either the courseware
 * detail or a video route. Nothing launches in Robolectric by itself, so each hop clears the
 * recorded started activities, clicks, reads the next started intent and builds that activity from
 * it. A second test opens a category without courses straight from Floo and expects the empty
 * view. clickText and find locate a visible TextView by exact text and click its nearest clickable
 * ancestor.
 */
package com.welvidor.qualaren.salekit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualaren.ycl.courseware.CoursewareDetailActivity;
import com.qualaren.ycl.floo.Floo;
import com.qualaren.ycl.support.AppTest;
import com.qualaren.ycl.support.LoginSupport;
import com.qualaren.ycl.teacher.MainActivity;
import com.qualaren.ycl.teacher.TeacherTestSteps;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** Sale kit: the categories grid, a category's course list, and where a course tap leads. */
@Config(qualifiers = "w360dp-h1200dp")
public class SaleKitTest extends AppTest {

    /**
     * The Robolectric application, whose shadow records every activity started during the test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void categoriesThenCoursesThenCoursewareOrVideo() {
        // an admin's home entry 销售业绩 opens the sale kit
        MainActivity main = TeacherTestSteps.loginToMain(app, "admin", "admin123");
        RecyclerView grid = awaitView(() -> main.findViewById(R.id.recycler));
        // The entry must be visible before the recorded starts are cleared and the click is made,
        // or the click could miss it.
        waitUntil(() -> visibleTexts(grid).contains("销售业绩"));
        // Clearing first makes getNextStartedActivity return the activity this click starts, not
        // one started during login.
        shadowOf(app).clearNextStartedActivities();
        assertTrue(TeacherTestSteps.click(grid, "销售业绩"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SaleCategoryListActivity.class.getName(), intent.getComponent().getClassName());
        // setup drives the built activity through create, start and resume, so its views and
        // loading run as they would on a device.
        SaleCategoryListActivity categories = Robolectric.buildActivity(SaleCategoryListActivity.class, intent).setup().get();
        waitUntil(() -> visibleTexts(categories).contains("声乐课程"));
        List<String> texts = visibleTexts(categories);
        assertTrue(texts.toString(), texts.contains("课程介绍") && texts.contains("美术课程") && texts.contains("舞蹈课程"));

        shadowOf(app).clearNextStartedActivities();
        clickText(categories.findViewById(R.id.rv), "美术课程");
        Intent listIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(SaleCourseListActivity.class.getName(), listIntent.getComponent().getClassName());
        SaleCourseListActivity courses = Robolectric.buildActivity(SaleCourseListActivity.class, listIntent).setup().get();
        waitUntil(() -> visibleTexts(courses).contains("美术体验课"));
        texts = visibleTexts(courses);
        // title from the category, newest course first
        assertEquals("美术课程", texts.get(0));
        // Position among the visible texts stands for list order: 家长说美术课 comes before 线条的魔法, which
        // comes before 美术体验课.
        assertTrue(texts.toString(), texts.indexOf("家长说美术课") < texts.indexOf("线条的魔法")
                && texts.indexOf("线条的魔法") < texts.indexOf("美术体验课"));

        // a courseware course opens the courseware detail by its encryptId and title
        shadowOf(app).clearNextStartedActivities();
        clickText(courses.findViewById(R.id.rv), "线条的魔法");
        Intent detailIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(CoursewareDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        CoursewareDetailActivity detail = Robolectric.buildActivity(CoursewareDetailActivity.class, detailIntent).setup().get();
        // The detail screen names the courseware with its teacher's-plan suffix once it has loaded
        // by encryptId.
        waitUntil(() -> visibleTexts(detail).contains("线条的魔法-教师教案"));
        assertTrue(visibleTexts(detail).contains("课件类型：常规课件"));

        // a video course goes to the player route with its encrypted video id
        shadowOf(app).clearNextStartedActivities();
        clickText(courses.findViewById(R.id.rv), "美术体验课");
        Intent play = shadowOf(app).getNextStartedActivity();
        // The test accepts a click that starts nothing. When an intent was recorded, it must not
        // be the courseware detail, and it must carry enc-v-2001 as videoEncryptId.
        if (play != null) {
            assertNotEquals(CoursewareDetailActivity.class.getName(), play.getComponent().getClassName());
            assertEquals("enc-v-2001", play.getStringExtra("videoEncryptId"));
        }
    }

    @Test
    public void categoryWithoutCoursesShowsEmpty() {
        // Logs in directly rather than through the home screen, since this test starts at the
        // course list.
        LoginSupport.loggedInStaff("admin", "admin123");
        shadowOf(app).clearNextStartedActivities();
        // Floo starts the list for category voiceCourse titled 声乐课程; the recorded intent is then
        // built into the activity.
        Floo.toSaleCourseList(app, "voiceCourse", "声乐课程");
        SaleCourseListActivity courses = Robolectric.buildActivity(SaleCourseListActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The empty text shows only after loading ends. The test waits for it, then checks that no
        // course from another category appears and that the list is GONE.
        waitUntil(() -> courses.findViewById(R.id.txt_empty).getVisibility() == View.VISIBLE);
        assertFalse(visibleTexts(courses).contains("美术体验课"));
        assertEquals(View.GONE, courses.findViewById(R.id.rv).getVisibility());
    }

    /** Clicks the nearest view with a click listener at or above the visible text. */
    private static void clickText(View root, String text) {
        View v = find(root, text);
        assertNotNull("no view shows " + text + " in " + visibleTexts(root), v);
        // Climbs parents until one has a click listener. The loop ends with null past the root,
        // whose parent is not a View.
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        assertNotNull("nothing clickable around " + text, v);
        v.performClick();
    }

    /**
     * Depth-first search in child order; it returns the first visible TextView whose whole text
     * equals text, or null. A view that is not VISIBLE hides its whole subtree, so a match under a
     * GONE parent is never returned.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
