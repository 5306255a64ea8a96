/*
 * Helpers that turn the activity starts recorded by Robolectric's shadow application into built,
 * resumed activities, and that click views in a view tree by their visible text. started()
 * consumes the recorded intents as it scans, so each call moves past everything before its match.
 * loginToMain clears the queue first, so only the main screen started by that login can match.
 */
package com.qualaren.ycl.teacher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualaren.ycl.support.LoginSupport;

import org.robolectric.Robolectric;

/** Staff-side test steps: log in and land on the screen the app opens next, click by text. */
public final class TeacherTestSteps {
    private TeacherTestSteps() {}

    /** Logs in on the login screen; returns the teacher main screen that the login opened. */
    public static MainActivity loginToMain(Application app, String account, String password) {
        // Clears earlier starts; otherwise an older MainActivity intent could be matched instead
        // of the one this login opens.
        shadowOf(app).clearNextStartedActivities();
        LoginSupport.loggedInStaff(account, password);
        return Robolectric.buildActivity(MainActivity.class, started(app, MainActivity.class)).setup().get();
    }

    /** The next started activity of the given class (others started before it are skipped). */
    public static Intent started(Application app, Class<? extends Activity> cls) {
        Intent intent;
        // Each getNextStartedActivity call removes the intent from the queue, so intents of other
        // classes skipped here are lost to later calls.
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (cls.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        // Reached when the queue runs empty before any intent names the class.
        throw new AssertionError("not started: " + cls.getName());
    }

    public static <T extends Activity> T open(Application app, Class<T> cls) {
        return Robolectric.buildActivity(cls, started(app, cls)).setup().get();
    }

    /** Clicks the nearest clickable view holding the shown text; false when there is none. */
    public static boolean click(View view, String text) {
        TextView found = find(view, text);
        if (found == null) return false;
        View target = found;
        // Climbs from the matched text to the first clickable ancestor; if nothing up to the root
        // is clickable, the root gets the click.
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
        return true;
    }

    public static TextView find(View view, String text) {
        // A view that is not VISIBLE hides its whole subtree, so this depth-first search never
        // descends into it; the first match in child order wins.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
