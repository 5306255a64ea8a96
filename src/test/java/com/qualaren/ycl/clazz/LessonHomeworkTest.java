package com.qualaren.ycl.clazz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.qualaren.ycl.clazz.lesson.LessonDetailActivity;
import com.qualaren.ycl.floo.Floo;
import com.qualaren.ycl.support.LoginSupport;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Job 9: a lesson's homework tab (homework, banner, student works) and the reminder to hand it in. */
@Config(qualifiers = "w360dp-h1200dp")
public class LessonHomeworkTest extends ClazzAppTest {

    @Test
    public void homeworkTabAndRemind() {
        LoginSupport.loggedInStaff("teacher", "teacher123");
        shadowOf(app).clearNextStartedActivities();
        Floo.toLessonDetail(app, "503", "604");
        LessonDetailActivity lesson = open(app, LessonDetailActivity.class);
        ViewPager pages = lesson.findViewById(R.id.view_page);
        waitUntil(() -> pages.getAdapter() != null);
        pages.setCurrentItem(1);
        View works = pages.findViewById(R.id.recycler_stu_homework);
        waitUntil(() -> visibleTexts(works).contains("张小红"));
        assertTrue(visibleTexts(works).toString(), visibleTexts(works).contains("张小明"));

        // one of two has not handed it in: the title offers the reminder
        TextView right = lesson.findViewById(R.id.txt_right);
        waitUntil(() -> "回课提醒".contentEquals(right.getText()));
        int before = SERVER.store().table("circleReminds").size();
        right.performClick();
        waitUntil(() -> SERVER.store().table("circleReminds").size() == before + 1);
        assertEquals(1, SERVER.store().table("circleReminds").all().get(before).get("studentId").getAsLong());
    }
}
