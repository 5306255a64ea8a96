package com.qualaren.ycl.clue;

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

import stubserver.Store;

/** Base of the clue and survey tests: open started screens and dialogs, click by text, seed a clue. */
public abstract class ClueAppTest extends AppTest {

    /** The next started activity of the given class, built and shown. */
    public static <T extends Activity> T open(Application app, Class<T> cls) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (cls.getName().equals(intent.getComponent().getClassName())) {
                return Robolectric.buildActivity(cls, intent).setup().get();
            }
        }
        throw new AssertionError("not started: " + cls.getName());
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

    /** Adds a clue to the server, as another user of the school would; returns its id. */
    public static long seedClue(Store store, String name, String gender, String advisorId, String advisorName) {
        JsonObject clue = new JsonObject();
        clue.addProperty("name", name);
        clue.addProperty("gender", gender);
        clue.addProperty("phone", "1360000" + String.format("%04d", Math.abs(name.hashCode()) % 10000));
        clue.addProperty("advisorId", advisorId);
        clue.addProperty("advisorName", advisorName);
        clue.addProperty("auditionStatus", "N");
        clue.addProperty("clueState", "VALID");
        clue.addProperty("visited", "N");
        clue.addProperty("sourceName", "电话");
        clue.addProperty("gmtCreated", "2026-12-01 10:00:00");
        clue.addProperty("gmtModified", "2026-12-01 10:00:00");
        return store.table("clues").insert(clue).get("id").getAsLong();
    }

    public static JsonObject clue(Store store, long id) {
        return store.table("clues").get(id);
    }
}
