/*
 * Shared helpers for the circle and homework screen tests, built on ScreenTest's SERVER and view
 * helpers. A test clears the started-activity queue, triggers navigation, then calls start to
 * build the activity the app asked for. rows reads back what a screen sent to the in-memory
 * server. photo and field together fake a gallery pick: one writes an image file, the other reads
 * the tag a media bar registered with.
 */
package com.qualaren.ycl.moment;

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

import com.google.gson.JsonObject;
import com.qualaren.ycl.support.ScreenTest;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;

/** Base of the class circle and weekly tests: open started screens, click by text, read the server. */
public abstract class MomentAppTest extends ScreenTest {

    /** The next started activity of the given class, built and shown. */
    public static <T extends Activity> ActivityController<T> start(Application app, Class<T> cls) {
        Intent intent;
        // Drains the started-intent queue in order and discards intents for other activities, so
        // each call consumes what it reads; a test that did not clear the queue first may skip
        // past the one it wants.
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (cls.getName().equals(intent.getComponent().getClassName())) {
                return Robolectric.buildActivity(cls, intent).setup();
            }
        }
        throw new AssertionError("not started: " + cls.getName());
    }

    /** Rows of a server table whose field has the value. */
    public static List<JsonObject> rows(String table, String key, String value) {
        // Rows that lack the key or hold JSON null are skipped before getAsString, so a missing
        // field never throws. The match compares string forms, so a stored number 501 matches
        // "501".
        return SERVER.store().table(table).where(r -> r.has(key) && !r.get(key).isJsonNull()
                && value.equals(r.get(key).getAsString()));
    }

    /** A small PNG file, as the gallery would hand back a picked photo. */
    public static File photo(String name) throws IOException {
        byte[] png = android.util.Base64.decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0);
        // The same name always gives the same path, so a second call overwrites the earlier file.
        File file = new File(System.getProperty("java.io.tmpdir"), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png);
        }
        return file;
    }

    /** A private field of the app's object (e.g. the gallery tag a view asked with). */
    public static Object field(Object target, String name) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }
}
