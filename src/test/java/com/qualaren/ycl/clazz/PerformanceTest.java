/*
 * Writes a performance note for a student of lesson 601 in class 501 from the third lesson tab and
 * checks the stored row in the performances table. It then reopens the same record read-only
 * through Floo.toPerformanceRead. Editing and reading both use PerformanceEditActivity, and read
 * mode is told apart by its hidden media bar. firstEditText finds the editor's text field by a
 * depth-first walk of the views.
 */
package com.qualaren.ycl.clazz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;


import com.google.gson.JsonObject;
import com.qualaren.ycl.clazz.lesson.LessonDetailActivity;
import com.qualaren.ycl.clazz.lesson.PerformanceEditActivity;
import com.qualaren.ycl.floo.Floo;
import com.qualaren.ycl.support.LoginSupport;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The performance tab of a lesson; writing a student's performance and reading it back. */
@Config(qualifiers = "w360dp-h1200dp")
public class PerformanceTest extends ClazzAppTest {

    @Test
    public void writeAndReadAPerformance() {
        LoginSupport.loggedInStaff("teacher", "teacher123");
        shadowOf(app).clearNextStartedActivities();
        Floo.toLessonDetail(app, "501", "601");
        LessonDetailActivity lesson = open(app, LessonDetailActivity.class);
        // Index 2 selects the performance tab and returns its student list.
        View list = lessonPage(lesson, 2, R.id.recycler);
        waitUntil(() -> visibleTexts(list).contains("张小明"));

        // a student without a performance: the editor opens for him
        shadowOf(app).clearNextStartedActivities();
        // A student with no performance yet opens the editor, not a read view.
        row(list, "张小明").performClick();
        PerformanceEditActivity edit = open(app, PerformanceEditActivity.class);
        EditText text = firstEditText(edit.findViewById(R.id.recycler));
        text.setText("积极发言, 表现很好");
        edit.findViewById(R.id.txt_right).performClick();
        // Saving finishes the editor, which marks the end of the save before the store is read.
        waitUntil(edit::isFinishing);
        JsonObject stored = null;
        // Scans every row and keeps the last match for lesson 601 and student 1, so a duplicate
        // row would not fail this step.
        for (JsonObject p : SERVER.store().table("performances").all()) {
            if (p.get("clsInsId").getAsLong() == 601 && p.get("studentId").getAsLong() == 1) stored = p;
        }
        assertTrue(stored != null && stored.get("content").getAsString().contains("积极发言, 表现很好"));
        // The stored row also links class 501, not just the lesson.
        assertEquals(501, stored.get("clsDefId").getAsLong());

        // read back, as the student's lesson card opens it
        shadowOf(app).clearNextStartedActivities();
        Floo.toPerformanceRead(app, "601", "1");
        PerformanceEditActivity read = open(app, PerformanceEditActivity.class);
        waitUntil(() -> visibleTexts(read).contains("积极发言, 表现很好"));
        // Read mode hides the media bar that the editor offers.
        assertEquals(View.GONE, read.findViewById(R.id.view_media_bar).getVisibility());
    }

    /**
     * Searches depth-first with children in order and returns the first EditText found, or null
     * when the tree holds none; the caller would then fail at setText.
     */
    private static EditText firstEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText e = firstEditText(((ViewGroup) view).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }
}
