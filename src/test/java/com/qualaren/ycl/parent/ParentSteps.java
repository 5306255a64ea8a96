/*
 * Shared steps for the parent tests, built on Robolectric's record of started activities.
 * loginToMain clears that record, logs in and opens the main screen. started pulls the next intent
 * of a wanted class out of the record, and open builds that activity from it. click and pick
 * search the view tree by the start of a shown text and tap the nearest clickable view. waitFor
 * drives the main looper until a condition holds or ten seconds pass.
 */
package com.qualaren.ycl.parent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualaren.ycl.support.AppTest;
import com.qualaren.ycl.support.LoginSupport;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Parent-side test steps: log in as the seeded parent, open what the app started, click by text. */
public final class ParentSteps {
    /**
     * The seeded parent's phone, used for every parent login, including tests that log in without
     * loginToMain.
     */
    public static final String PHONE = "13900000001";

    private ParentSteps() {}

    /** Logs in on the login screen; returns the parent main screen that the login opened, with its tabs. */
    public static MainActivity loginToMain(Application app, StubServer server) {
        // Drops intents left from earlier steps, so that open finds the main screen this login
        // starts and not an older one.
        shadowOf(app).clearNextStartedActivities();
        LoginSupport.loggedInParent(server, PHONE);
        MainActivity main = open(app, MainActivity.class);
        try {
            // The last tab's label appearing means the tabs from the server have been built.
            waitFor(() -> AppTest.visibleTexts(main).contains("我的"));
        } catch (AssertionError e) {
            // Keeps the timeout as the cause and adds what the screen showed, so a failed login
            // can be told from a slow one.
            throw new AssertionError("no tabs: " + AppTest.visibleTexts(main), e);
        }
        return main;
    }

    /** The root view of the "mine" tab (the fourth page). */
    public static View mine(MainActivity main) {
        androidx.viewpager.widget.ViewPager pager = main.findViewById(R.id.view_pager);
        // Page index 3 is the fourth tab; requireView throws when that fragment has no view yet,
        // so the tab must have been shown first.
        return ((MainActivity.HomePagerAdapter) pager.getAdapter()).getItem(3).requireView();
    }

    /** The next started activity of the given class (others started before it are skipped). */
    public static Intent started(Application app, Class<? extends Activity> cls) {
        Intent intent;
        // Each pass consumes one intent, so intents of other classes ahead of the wanted one are
        // gone for later calls; an empty record ends the loop and fails the test.
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (cls.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError("not started: " + cls.getName());
    }

    public static <T extends Activity> T open(Application app, Class<T> cls) {
        // Builds the activity from the started intent and runs setup, so it has been created,
        // started and resumed when it is returned.
        return Robolectric.buildActivity(cls, started(app, cls)).setup().get();
    }

    /** Clicks the nearest clickable view holding the shown text. */
    public static void click(View view, String text) {
        View target = find(view, text);
        // The message lists every visible text under the view, to show what was there instead.
        if (target == null) throw new AssertionError("no \"" + text + "\" in " + AppTest.visibleTexts(view));
        // Climbs from the matched text to the first clickable ancestor, such as a list row; the
        // loop stops at the root, whose parent is not a View, and that view is clicked even when
        // it is not clickable.
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
    }

    /** Clicks an option of the dialog shown last. */
    public static void pick(String text) {
        // Waits until the latest dialog is showing and already holds the option, since dialog
        // lists can fill in after a server reply.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Runs the main looper until the condition holds (as AppTest.waitUntil). */
    static void waitFor(java.util.function.BooleanSupplier condition) {
        // Ten-second budget; the looper is idled before each check, so a condition made true by
        // posted work is seen on the same pass.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            // The deadline is tested after the condition, so the last pass still gets a check
            // before the timeout.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait with an unchecked exception instead of retrying.
                throw new IllegalStateException(e);
            }
        }
    }

    public static TextView find(View view, String text) {
        // Views that are INVISIBLE or GONE are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return null;
        // Matches when the shown text starts with the given text, so "Hello!" finds the row titled
        // "Hello! 打招呼".
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            // Depth first, in child order; the first match wins, so when two texts match, the
            // earlier one in the tree is returned.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
