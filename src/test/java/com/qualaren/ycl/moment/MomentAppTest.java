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
import com.qualaren.ycl.support.AppTest;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;

/** Base of the class circle and weekly tests: open started screens, click by text, read the server. */
public abstract class MomentAppTest extends AppTest {

    /** The next started activity of the given class, built and shown. */
    public static <T extends Activity> ActivityController<T> start(Application app, Class<T> cls) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (cls.getName().equals(intent.getComponent().getClassName())) {
                return Robolectric.buildActivity(cls, intent).setup();
            }
        }
        throw new AssertionError("not started: " + cls.getName());
    }

    public static <T extends Activity> T open(Application app, Class<T> cls) {
        return start(app, cls).get();
    }

    /** The view tree of the dialog fragment shown under the tag, once it shows. */
    public static View dialog(FragmentActivity activity, String tag) {
        waitUntil(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
            return f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing();
        });
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag))
                .getDialog().getWindow().getDecorView();
    }

    /** Clicks the nearest clickable view at or above the visible text; fails when there is none. */
    public static void click(View root, String text) {
        TextView found = find(root, text);
        if (found == null) throw new AssertionError("no text " + text + " in " + visibleTexts(root));
        View target = found;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
    }

    public static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Rows of a server table whose field has the value. */
    public static List<JsonObject> rows(String table, String key, String value) {
        return SERVER.store().table(table).where(r -> r.has(key) && !r.get(key).isJsonNull()
                && value.equals(r.get(key).getAsString()));
    }

    /** A small PNG file, as the gallery would hand back a picked photo. */
    public static File photo(String name) throws IOException {
        byte[] png = android.util.Base64.decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0);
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
