/*
 * Runs the timetable screen as a teacher and then as a school admin against the server.
 * openSchedule asks ARouter for the timetable route and builds the started screen; day finds a
 * calendar cell by its day number. The teacher part lists today's lessons and opens one to sign a
 * learner in. It then checks the calendar marks and the empty-day state, moves to the next month
 * and reopens the timetable to see the sign-in counted. The admin part reopens it to see both
 * classes. Day numbers come from the device clock, so the seeded lessons are expected on today.
 */
package com.qualaren.ycl.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qualaren.ycl.clazz.ClazzAppTest;
import com.qualaren.ycl.clazz.lesson.LessonDetailActivity;
import com.qualaren.ycl.schedule.calendar.CalendarView;
import com.qualaren.ycl.support.ScreenTest;
import com.qualaren.ycl.support.LoginSupport;
import com.qualaren.ycl.teacher.TeacherTestSteps;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Timetable: the month calendar marks lesson days, a day tap lists its lessons, by role. */
public class ScheduleTest extends ScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void calendarMarksLessonDaysDayTapListsLessonsAndListFollowsRole() {
        LoginSupport.loggedInStaff("teacher", "teacher123");
        ScheduleListActivity screen = openSchedule();
        CalendarView calendar = screen.findViewById(R.id.calendarView);
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // A day in the same month other than today: day 1, or day 5 when today is the 1st or 2nd;
        // on the 15th it gives 1, on the 2nd it gives 5.
        int free = today > 2 ? 1 : 5;
        // today's lessons of this teacher only, and a mark on today
        waitUntil(() -> String.join("|", visibleTexts(screen.findViewById(R.id.recycler))).contains("创意美术班"));
        assertFalse(String.join("|", visibleTexts(screen.findViewById(R.id.recycler))).contains("英语启蒙A班"));
        // a tap opens that lesson of its class
        ((RecyclerView) screen.findViewById(R.id.recycler)).getChildAt(0).performClick();
        LessonDetailActivity lesson = TeacherTestSteps.open(app, LessonDetailActivity.class);
        // where the teacher signs a learner in, on the learners' page
        waitUntil(() -> lesson.findViewById(R.id.recycler_content) != null
                && visibleTexts(lesson.findViewById(R.id.recycler_content)).contains("张小红"));
        // row finds the learner's row by name, and its more button opens the operation dialog that
        // offers signing in.
        ClazzAppTest.row(lesson.findViewById(R.id.recycler_content), "张小红").findViewById(R.id.img_more).performClick();
        click(dialog(lesson, "operate"), "签到");
        // Row 7 of the lessonStudents table reaching status F shows that the sign-in was saved on
        // the server.
        waitUntil(() -> "F".equals(SERVER.store().table("lessonStudents").get(7).get("status").getAsString()));
        // Index 3 of getCompoundDrawables is the bottom drawable, where a lesson day gets its
        // mark; a day without a mark has null there.
        waitUntil(() -> day(calendar, today).getCompoundDrawables()[3] != null);
        assertNull(day(calendar, free).getCompoundDrawables()[3]);

        // a day without lessons shows the empty hint; today again lists its lesson
        day(calendar, free).performClick();
        waitUntil(() -> visibleTexts(screen).contains("当天没有课程"));
        // The list container is hidden while the empty hint shows, and shown again once a day with
        // lessons is picked.
        assertEquals(View.GONE, screen.findViewById(R.id.ptr_content).getVisibility());
        day(calendar, today).performClick();
        waitUntil(() -> screen.findViewById(R.id.ptr_content).getVisibility() == View.VISIBLE);

        // the next month: the calendar moves and the month is fetched
        screen.findViewById(R.id.ll_right_calendar).performClick();
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        // Calendar.add rolls the year over, so a run in December expects the next year's label
        // with month 01.
        String label = new SimpleDateFormat("yyyy年MM月").format(next.getTime());
        waitUntil(() -> label.contentEquals(((TextView) screen.findViewById(R.id.txt_option)).getText()));

        // the day's row counts the attendance the lesson screen recorded
        ScheduleListActivity again = openSchedule();
        waitUntil(() -> String.join("|", visibleTexts(again.findViewById(R.id.recycler))).contains("已签到:  1"));
        // Two learners in the lesson, one of them signed in above, none absent or on leave.
        assertTrue(String.join("|", visibleTexts(again.findViewById(R.id.recycler))).contains("学员人数:  2\n已签到:  1  旷课:  0  已请假:  0"));

        // a school admin sees the school's lessons
        LoginSupport.loggedInStaff("admin", "admin123");
        ScheduleListActivity school = openSchedule();
        RecyclerView lessons = school.findViewById(R.id.recycler);
        waitUntil(() -> lessons.getAdapter().getItemCount() == 2);
        // Only rows that are laid out have visible text, so each row is scrolled into view before
        // its class name is looked for.
        lessons.scrollToPosition(1);
        waitUntil(() -> String.join("|", visibleTexts(lessons)).contains("英语启蒙A班"));
        lessons.scrollToPosition(0);
        waitUntil(() -> String.join("|", visibleTexts(lessons)).contains("创意美术班"));
    }

    private ScheduleListActivity openSchedule() {
        // Navigates with the application as context; the route starts the timetable, which open
        // then builds from the started intent.
        ARouter.getInstance().build("/schedule/list").navigation(app);
        return TeacherTestSteps.open(app, ScheduleListActivity.class);
    }

    private static TextView day(CalendarView calendar, int day) {
        TextView cell = TeacherTestSteps.find(calendar, String.valueOf(day));
        assertNotNull("day " + day, cell);
        return cell;
    }
}
