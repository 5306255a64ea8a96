/*
 * Helpers for tests that drive screens the way a user reads them. They find a started activity and
 * build it, wait for a dialog fragment to show, and click whatever view carries a given text.
 * Every text lookup goes through find, which only sees VISIBLE views.
 */
package com.qualaren.ycl.support;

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

import org.robolectric.Robolectric;

/** Base of the tests that drive screens by text: open started screens and dialogs, click by text. */
public abstract class ScreenTest extends AppTest {

    /** The next started activity of the given class, built and shown. */
    public static <T extends Activity> T open(Application app, Class<T> cls) {
        Intent intent;
        // Drains the started-activity queue: intents for other classes are consumed and lost, so a
        // later open for one of them fails.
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
            // The fragment can exist before its dialog is created or shown, so all three checks
            // are needed.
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
        // Walks up from the text view to the first clickable ancestor; when there is none, the
        // topmost View reached is clicked.
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
    }

    public static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        // Matches the whole text exactly and returns the first match in pre-order, so with two
        // equal texts the earlier one in the tree wins.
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
}
