/*
 * Drives the detail screen of class 501 as the admin. It checks the header and lesson texts, then
 * drops a learner's second lesson through two dialogs and checks the booking row and the refunded
 * balance on the server. Last, it opens the class circle from the title bar's right button.
 */
package com.qualaren.ycl.clazz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.viewpager.widget.ViewPager;

import com.qualaren.ycl.floo.Floo;
import com.qualaren.ycl.support.LoginSupport;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Class detail with its lessons and learners, the class circle, dropping lessons. */
@Config(qualifiers = "w360dp-h1200dp")
public class ClazzDetailTest extends ClazzAppTest {

    @Test
    public void detailLessonsLearnersAndDropLessons() {
        LoginSupport.loggedInStaff("admin", "admin123");
        // Clears activities queued earlier, such as by login, so that later checks of started
        // activities see only those this test starts.
        shadowOf(app).clearNextStartedActivities();
        Floo.toClazzDetail(app, "501");
        ClazzDetailActivity detail = open(app, ClazzDetailActivity.class);

        waitUntil(() -> visibleTexts(detail).contains("第2课 Colors"));
        List<String> texts = visibleTexts(detail);
        assertTrue(texts.toString(), texts.contains("英语启蒙A班") && texts.contains("英语 | 开课中"));
        assertTrue(texts.toString(), texts.contains("一年级") && texts.contains("排课信息") && texts.contains("学员"));

        // the learners tab
        ViewPager pages = detail.findViewById(R.id.view_page);
        pages.setCurrentItem(1);
        waitUntil(() -> visibleTexts(pages).contains("张小明"));
        // Balance of student 1 before the drop, since the dropped lesson must refund 2 hours to
        // it.
        float before = balance(1);

        // drop the second lesson: choose it, confirm "1 lesson, -2 hours"
        click(row(pages, "张小明"), "退课");
        click(dialog(detail, "quit_lesson_options"), "第2节课");
        click(dialog(detail, "quit_lesson_options"), "确定(1)");
        assertTrue(visibleTexts(dialog(detail, "double_confirm_quit")).contains("共计1节课,-2课时"));
        click(dialog(detail, "double_confirm_quit"), "确定");
        waitUntil(() -> "退课成功".equals(ShadowToast.getTextOfLatestToast()));
        // Row 3 of lessonStudents is the dropped booking, whose status turns to R.
        assertEquals("R", row("lessonStudents", 3).get("status").getAsString());
        // The 0.001 tolerance is needed because balances are read as floats.
        assertEquals(before + 2f, balance(1), 0.001f);

        // the class circle
        shadowOf(app).clearNextStartedActivities();
        detail.findViewById(R.id.txt_right).performClick();
        // nextStarted takes from a queue that was cleared just before the click, so this is the
        // activity the click started.
        assertEquals("com.qualaren.ycl.moment.MomentListActivity", nextStarted(app));
    }

    private static float balance(long studentId) {
        return SERVER.store().table("balances").findBy("studentId", String.valueOf(studentId)).get("balance").getAsFloat();
    }
}
