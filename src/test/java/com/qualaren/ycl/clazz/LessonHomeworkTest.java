/*
 * Opens lesson 604 of class 503 as a teacher and works the second page of the lesson detail, where
 * the student works list lives, checking each effect in the server store. homeworkTabAndRemind
 * sends a reminder and counts circleReminds rows before and after. forwardThenDeleteHomework
 * copies the lesson's homework to lesson 601 and then deletes the original. Both read homework
 * through homeworks(), which filters circlePosts by type W and lesson id.
 */
package com.qualaren.ycl.clazz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;


import com.qualaren.ycl.clazz.lesson.LessonDetailActivity;
import com.qualaren.ycl.floo.Floo;
import com.qualaren.ycl.support.LoginSupport;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A lesson's homework tab (homework, banner, student works), the reminder, forward and delete. */
@Config(qualifiers = "w360dp-h1200dp")
public class LessonHomeworkTest extends ClazzAppTest {

    @Test
    public void homeworkTabAndRemind() {
        LoginSupport.loggedInStaff("teacher", "teacher123");
        shadowOf(app).clearNextStartedActivities();
        Floo.toLessonDetail(app, "503", "604");
        LessonDetailActivity lesson = open(app, LessonDetailActivity.class);
        // Index 1 selects the homework tab and returns its student works list.
        View works = lessonPage(lesson, 1, R.id.recycler_stu_homework);
        waitUntil(() -> visibleTexts(works).contains("张小红"));
        assertTrue(visibleTexts(works).toString(), visibleTexts(works).contains("张小明"));

        // one of two has not handed it in: the title offers the reminder
        TextView right = lesson.findViewById(R.id.txt_right);
        // The title button turns into the reminder only once the works have loaded and show a
        // learner who has not handed in.
        waitUntil(() -> "回课提醒".contentEquals(right.getText()));
        // Counting first lets the check hold whatever reminders earlier steps stored; the new row
        // is then expected at index before, the end of the table.
        int before = SERVER.store().table("circleReminds").size();
        right.performClick();
        waitUntil(() -> SERVER.store().table("circleReminds").size() == before + 1);
        // Student id 1 is the learner without a handed-in work, so the reminder must target that
        // one.
        assertEquals(1, SERVER.store().table("circleReminds").all().get(before).get("studentId").getAsLong());
    }

    @Test
    public void forwardThenDeleteHomework() {
        LoginSupport.loggedInStaff("teacher", "teacher123");
        shadowOf(app).clearNextStartedActivities();
        Floo.toLessonDetail(app, "503", "604");
        LessonDetailActivity lesson = open(app, LessonDetailActivity.class);
        View works = lessonPage(lesson, 1, R.id.recycler_stu_homework);
        waitUntil(() -> visibleTexts(works).contains("张小红"));
        // Keeps the id of the lesson's first homework, against which the forward and delete checks
        // compare.
        long homeworkId = homeworks("604").get(0).get("id").getAsLong();

        // forward: the teacher's finished lessons without homework are offered
        works.findViewById(R.id.img_more).performClick();
        click(dialog(lesson, "homework_operation"), "转发");
        View lessons = dialog(lesson, "lesson_options");
        click(lessons, "英语启蒙A班 第1课 Hello");
        lessons.findViewById(R.id.txt_submit).performClick();
        // Lesson 601 has no homework beforehand, so a size of 1 means exactly the forwarded copy.
        waitUntil(() -> homeworks("601").size() == 1);
        waitUntil(() -> "转发成功".equals(ShadowToast.getTextOfLatestToast()));
        // The copy keeps the title of the original post.
        assertEquals(row("circlePosts", homeworkId).get("title"), homeworks("601").get(0).get("title"));

        // delete: the homework and its students' works go
        works.findViewById(R.id.img_more).performClick();
        click(dialog(lesson, "homework_operation"), "删除");
        waitUntil(() -> homeworks("604").isEmpty());
        // Deletion also removes the works: no circleWorks row may still point at the homework
        // through defCircleId.
        assertTrue(SERVER.store().table("circleWorks").where(w -> w.get("defCircleId").getAsLong() == homeworkId).isEmpty());
    }

    private static java.util.List<com.google.gson.JsonObject> homeworks(String lessonId) {
        // Both type and clsInsId are compared as strings, so lesson ids are passed in as strings.
        return SERVER.store().table("circlePosts").where(p -> "W".equals(p.get("type").getAsString())
                && lessonId.equals(p.get("clsInsId").getAsString()));
    }
}
