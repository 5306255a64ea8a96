/*
 * Logs the seeded parent in without the main screen and opens three record screens in turn from a
 * bare host activity through Floo. Each screen is picked up with ParentSteps.open from the started
 * intents and read once the server's rows are bound. The homework screen is then tapped to check
 * the intent it starts for the row's lesson.
 */
package com.qualaren.ycl.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.qualaren.ycl.floo.Floo;
import com.qualaren.ycl.support.AppTest;
import com.qualaren.ycl.support.LoginSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** Lesson consumption records, my lesson hours and my homework list. */
public class RecordsTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void consumedLessonsLessonHoursAndHomeworkShowTheChildsRecords() {
        LoginSupport.loggedInParent(SERVER, ParentSteps.PHONE);
        // An empty activity only serves as the context Floo navigates from; the screens are built
        // from the intents it starts.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        Floo.toLessonConsumed(host);
        LessonConsumeListActivity consumed = ParentSteps.open(app, LessonConsumeListActivity.class);
        // More than two texts means rows have been bound beside the screen's own texts; the record
        // rows come last, so the last two are the two records.
        waitUntil(() -> visibleTexts(consumed).size() > 2);
        List<String> texts = visibleTexts(consumed);
        assertTrue(texts.toString(), texts.contains("消课记录"));
        // newest first; only the logged-in child's records
        assertEquals(List.of("班级   :创意美术班\n课节   :体验课 认识色彩\n已消课时:1.5",
                "班级   :英语启蒙A班\n课节   :第1课 Hello\n已消课时:2"), texts.subList(texts.size() - 2, texts.size()));

        Floo.toMyLessonHour(host);
        MyLessonHourActivity hours = ParentSteps.open(app, MyLessonHourActivity.class);
        waitUntil(() -> visibleTexts(hours).contains("美术课时包"));
        texts = visibleTexts(hours);
        // Each row shows its total and remaining hours as one text with a line break, with one
        // decimal place.
        assertTrue(texts.toString(), texts.containsAll(List.of("我的课时", "英语课时包", "总课时:  32.0\n剩余课时:  24.0",
                "总课时:  16.0\n剩余课时:  12.0")));

        Floo.toMyHomeworkList(host);
        MyHomeworkListActivity homework = ParentSteps.open(app, MyHomeworkListActivity.class);
        RecyclerView recycler = homework.findViewById(R.id.recycler);
        // the child's class-circle homework: lesson 604's, set by 李老师 and not handed in yet
        waitUntil(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == 1);
        texts = visibleTexts(homework);
        assertTrue(texts.toString(), texts.containsAll(List.of("我的作业", "创意美术班", "未完成")));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("李老师  ")));

        // tapping a row opens the lesson homework of its lesson
        shadowOf(app).clearNextStartedActivities();
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Runs the work the click posted, so the activity start is recorded before it is read.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("604", next.getStringExtra("lessonId"));
    }
}
