/*
 * Walks the arrange-lesson flow as the admin user. It goes from the learner detail's menu to the
 * arrange screen, through the subject, course and lesson pickers, and submits twice: first a
 * selection over the learner's balance, then one lesson that fits. The balance is read before
 * anything happens, so the final check is a difference and not tied to the seeded amount. Bookings
 * are counted in the lessonStudents table for lesson instance 606. The dialog helper here is also
 * used by the other learner tests to find the currently showing dialog.
 */
package com.qualaren.ycl.leaner;

import static com.qualaren.ycl.leaner.LeanerListTest.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.qualaren.ycl.floo.Floo;
import com.qualaren.ycl.support.AppTest;
import com.qualaren.ycl.support.LoginSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.Json;

/** Arrange lessons from the learner detail: subject, course, lessons; hours checked against the balance. */
@Config(qualifiers = "w360dp-h1200dp")
public class ArrangeLessonTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void tooManyHoursRefusedThenRegisterShowsInJoinedCourses() {
        LoginSupport.loggedInStaff("admin", "admin123");
        shadowOf(app).clearNextStartedActivities();
        // The balance is stored as a string, so it is parsed to a float. It is taken before the
        // first submit so a wrongly written refusal would also show up in the final difference.
        float before = Float.parseFloat(Json.str(SERVER.store().table("balances").findBy("studentId", "1"), "balance"));
        Floo.toStudentDetail(app, "1");
        // The detail is built from the intent Floo recorded, since Robolectric does not start
        // activities by itself.
        LeanerDetailActivity detail = Robolectric.buildActivity(LeanerDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        waitUntil(() -> visibleTexts(detail).contains("张小明"));

        // The title bar's right button opens the menu dialog, which holds the "安排上课" entry.
        detail.findViewById(com.teltalor.base.R.id.txt_right).performClick();
        waitUntil(() -> dialog(detail) != null && visibleTexts(dialog(detail)).contains("安排上课"));
        clickText(dialog(detail), "安排上课");
        // This click started the arrange screen, so it is the next recorded start.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ArrangeLessonActivity.class.getName(), intent.getComponent().getClassName());
        ArrangeLessonActivity arrange = Robolectric.buildActivity(ArrangeLessonActivity.class, intent).setup().get();
        // the first subject and its first course are chosen on opening
        waitUntil(() -> visibleTexts(arrange).contains("张小明") && visibleTexts(arrange).contains("英语启蒙A班"));

        // Picking a subject reloads its courses. The next wait expects both the subject name and
        // its first course, because the course is chosen only after that load.
        arrange.findViewById(R.id.txt_category_choose).performClick();
        waitUntil(() -> dialog(arrange) != null && visibleTexts(dialog(arrange)).contains("美术"));
        clickText(dialog(arrange), "美术");
        // the subject's first course is chosen once its courses have loaded
        waitUntil(() -> visibleTexts(arrange).contains("美术") && visibleTexts(arrange).contains("创意美术班"));
        arrange.findViewById(R.id.txt_course_choose).performClick();
        waitUntil(() -> dialog(arrange) != null && visibleTexts(dialog(arrange)).contains("创意美术班"));
        clickText(dialog(arrange), "创意美术班");
        waitUntil(() -> visibleTexts(arrange).contains("创意美术班"));

        // lessons 1 and 2 (1.5 hours each) are booked already: the other three are more hours than the balance
        arrange.findViewById(R.id.group_selected_lessons).performClick();
        // Waiting for "第5节课" shows the lesson list has loaded. The booked first lesson is then
        // expected to be missing, so booked lessons are not offered again.
        waitUntil(() -> dialog(arrange) != null && visibleTexts(dialog(arrange)).contains("第5节课"));
        assertFalse(visibleTexts(dialog(arrange)).contains("第1节课"));
        // Select all takes the three open lessons. Submitting the selector closes it and writes
        // the count "已选择3节课" on the arrange screen.
        dialog(arrange).findViewById(com.teltalor.reventon.R.id.linear_select_all).performClick();
        dialog(arrange).findViewById(com.teltalor.reventon.R.id.txt_submit).performClick();
        waitUntil(() -> visibleTexts(arrange).toString().contains("已选择3节课"));
        arrange.findViewById(R.id.txt_submit).performClick();
        waitUntil(() -> "剩余课时不足".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal leaves no booking row for this learner on lesson 606.
        assertTrue(bookings(606).isEmpty());

        // lesson 3 (4 hours): within the balance
        arrange.findViewById(R.id.group_selected_lessons).performClick();
        waitUntil(() -> dialog(arrange) != null && visibleTexts(dialog(arrange)).contains("第5节课"));
        View selector = dialog(arrange);
        // After the first round kept three lessons, select all followed by lesson 3 is expected to
        // leave exactly one, as the wait below checks. This step depends on how the selector
        // treats a kept selection.
        selector.findViewById(com.teltalor.reventon.R.id.linear_select_all).performClick();
        clickText(selector, "第3节课");
        selector.findViewById(com.teltalor.reventon.R.id.txt_submit).performClick();
        waitUntil(() -> visibleTexts(arrange).toString().contains("已选择1节课"));
        arrange.findViewById(R.id.txt_submit).performClick();
        // The screen finishing is the sign the booking was accepted.
        waitUntil(arrange::isFinishing);
        JsonObject balance = SERVER.store().table("balances").findBy("studentId", "1");
        assertEquals(1, bookings(606).size());
        // Only the 4 hours of lesson 3 come off the balance, for example 10 becomes 6. The 0.001
        // tolerance absorbs float rounding.
        assertEquals(before - 4f, Float.parseFloat(Json.str(balance, "balance")), 0.001f);

        // the detail reloads: the joined course with all its booked hours, 1.5 + 1.5 + 4
        detail.findViewById(R.id.radio_course).performClick();
        // The trailing space in "排课课时: 7 " keeps this from matching a longer number that starts
        // with 7.
        waitUntil(() -> visibleTexts(detail).contains("创意美术班")
                && visibleTexts(detail).toString().contains("排课课时: 7 "));
    }

    /** The learner's lesson rows on the lesson, which the lesson and class screens read too. */
    private static java.util.List<JsonObject> bookings(long insId) {
        // Json.lng defaults to 0, so a row without insId never matches a real lesson id.
        return SERVER.store().table("lessonStudents").where(r -> Json.str(r, "studentId").equals("1")
                && Json.lng(r, "insId", 0) == insId);
    }

    /** The decor view of the dialog fragment shown last, or null. */
    static View dialog(FragmentActivity activity) {
        // Looks at every fragment instead of stopping at the first, so the last showing dialog
        // wins. Checking isShowing skips dialog fragments whose dialog exists but is not on
        // screen.
        View found = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) {
                found = ((DialogFragment) f).getDialog().getWindow().getDecorView();
            }
        }
        return found;
    }
}
