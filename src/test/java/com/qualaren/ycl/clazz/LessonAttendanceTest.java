/*
 * Drives the lesson detail screen for lessons 605 and 604 of class 503 through attendance changes.
 * It checks both the on-screen counters and the rows of the server store's lessonStudents table.
 * Each test logs in a staff account and clears pending launches so that open() picks up the
 * freshly routed LessonDetailActivity. It then waits for the learner list before touching it.
 * Counters are read as strings through text(), and every wait polls until the asynchronous reload
 * shows the expected value.
 */
package com.qualaren.ycl.clazz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.qualaren.ycl.clazz.lesson.LessonDetailActivity;
import com.qualaren.ycl.floo.Floo;
import com.qualaren.ycl.support.LoginSupport;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** A lesson opened from the schedule's form {clazzId, lessonId}; attendance and its counts. */
@Config(qualifiers = "w360dp-h1200dp")
public class LessonAttendanceTest extends ClazzAppTest {

    @Test
    public void signUndoAndBatchAbsent() {
        LoginSupport.loggedInStaff("admin", "admin123");
        // Drops launches queued by the login, so open() finds the lesson screen and not a leftover
        // activity.
        shadowOf(app).clearNextStartedActivities();
        Floo.toLessonDetail(app, "503", "605");
        LessonDetailActivity lesson = open(app, LessonDetailActivity.class);
        // Wraps the first wait so that a timeout reports every text on the screen, which tells a
        // list that failed to load apart from one that rendered without this learner.
        try {
            waitUntil(() -> lesson.findViewById(R.id.recycler_content) != null
                    && visibleTexts(lesson.findViewById(R.id.recycler_content)).contains("张小红"));
        } catch (AssertionError e) {
            throw new AssertionError(visibleTexts(lesson).toString(), e);
        }
        // Two learners are enrolled and nobody is checked in yet, so the checked counter starts at
        // 0.
        waitUntil(() -> "2".equals(text(lesson, R.id.txt_learner_cnt)));
        assertEquals("0", text(lesson, R.id.txt_check_cnt));

        // sign one learner in: the server holds it, the counts follow
        row(lesson.findViewById(R.id.recycler_content), "张小红").findViewById(R.id.img_more).performClick();
        click(dialog(lesson, "operate"), "签到");
        waitUntil(() -> "1".equals(text(lesson, R.id.txt_check_cnt)));
        // Status F in row 8 is the stored result of signing in; the counter change alone would not
        // prove the server kept it.
        assertEquals("F", row("lessonStudents", 8).get("status").getAsString());

        // undo it
        row(lesson.findViewById(R.id.recycler_content), "张小红").findViewById(R.id.img_more).performClick();
        click(dialog(lesson, "operate"), "撤销");
        waitUntil(() -> "0".equals(text(lesson, R.id.txt_check_cnt)));
        // Undo puts back status N, the value the row had before any attendance.
        assertEquals("N", row("lessonStudents", 8).get("status").getAsString());

        // batch: both learners absent
        lesson.findViewById(R.id.txt_right).performClick();
        click(dialog(lesson, "batch_operate"), "学员批量操作");
        View batch = dialog(lesson, "batch_operation");
        // every unchecked learner starts selected
        assertTrue(visibleTexts(batch).contains("取消全选"));
        // Absent applies to the whole preselected set, so rows 6 and 8 both change in one step;
        // the confirm dialog must be accepted or nothing is sent.
        click(batch, "旷课");
        View confirm = dialog(lesson, "batch_confirm");
        click(confirm, "确定");
        // The absence counter reaching 2 is the signal that the reload after the batch finished,
        // so the store can be read after it.
        waitUntil(() -> "2".equals(text(lesson, R.id.txt_absence_cnt)));
        assertEquals("A", row("lessonStudents", 6).get("status").getAsString());
        assertEquals("A", row("lessonStudents", 8).get("status").getAsString());
        assertTrue(visibleTexts(lesson).contains("旷课"));
    }

    @Test
    public void teachersGetNoLeaveOrRemove() {
        // A teacher account gets a reduced row menu compared with the admin above.
        LoginSupport.loggedInStaff("teacher", "teacher123");
        shadowOf(app).clearNextStartedActivities();
        Floo.toLessonDetail(app, "503", "604");
        LessonDetailActivity lesson = open(app, LessonDetailActivity.class);
        waitUntil(() -> lesson.findViewById(R.id.recycler_content) != null
                && visibleTexts(lesson.findViewById(R.id.recycler_content)).contains("张小明"));
        row(lesson.findViewById(R.id.recycler_content), "张小明").findViewById(R.id.img_more).performClick();
        View menu = dialog(lesson, "operate");
        assertTrue(visibleTexts(menu).contains("签到"));
        // The failure message carries the menu's texts, so a wrongly offered entry shows up in the
        // report.
        assertFalse(visibleTexts(menu).toString(), visibleTexts(menu).contains("请假") || visibleTexts(menu).contains("移除"));
        click(menu, "旷课");
        // Marking absent from the single-row menu lifts the absence counter to 1 and stores A in
        // row 5.
        waitUntil(() -> "1".equals(text(lesson, R.id.txt_absence_cnt)));
        assertEquals("A", row("lessonStudents", 5).get("status").getAsString());
    }

    /**
     * Casts straight to TextView, so an id that is not on this screen fails with an exception
     * rather than an assertion message.
     */
    private static String text(LessonDetailActivity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }
}
