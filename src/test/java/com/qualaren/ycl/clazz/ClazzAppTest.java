/*
 * Shared helpers for the class-screen Robolectric tests, built on ScreenTest. They read which
 * activity was started, climb from a shown text up to its list row, wait for a lesson page to be
 * built, and fetch rows from the SERVER store. Every helper is static except the application
 * field.
 */
package com.qualaren.ycl.clazz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.qualaren.ycl.clazz.lesson.LessonDetailActivity;
import com.qualaren.ycl.support.ScreenTest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Base of the class tests: open started screens and dialogs, click by text, read server rows. */
public abstract class ClazzAppTest extends ScreenTest {

    protected final Application app = RuntimeEnvironment.getApplication();

    /** The class name of the next started activity. */
    public static String nextStarted(Application app) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // getNextStartedActivity removes the intent from Robolectric's queue, so each call sees
        // the next one, and the result is null when none is left.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The row (a RecyclerView's child) under the root that shows the text. */
    public static View row(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no row " + text + " in " + visibleTexts(root));
        // Climbs parents until it reaches the direct child of a RecyclerView, so the text must lie
        // inside a RecyclerView.
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The view with the id on a page of the lesson screen, once the lesson's pages are built. */
    public static View lessonPage(LessonDetailActivity lesson, int page, int viewId) {
        ViewPager pages = lesson.findViewById(R.id.view_page);
        // setCurrentItem has no pages to move to before the adapter exists, hence the wait.
        waitUntil(() -> pages.getAdapter() != null);
        pages.setCurrentItem(page);
        return awaitView(() -> pages.findViewById(viewId));
    }

    public static JsonObject row(String table, long id) {
        return SERVER.store().table(table).get(id);
    }
}
