/*
 * Plays the app's cold start. It builds the launcher activity named by the package's launch
 * intent, lets it run for about a second, and prints its visible texts and any dialog still
 * showing. It then builds whichever activity was started next, and stops when none was started or
 * after five screens.
 */
package com.qualaren.ycl.support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app from its manifest's launcher, as a device would, and follows the screens it opens,
 * printing what each one shows. Run by AppStart (README), not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<?> launcher = Class.forName(intent.getComponent().getClassName());
        // The cap of five keeps two screens that start each other from looping forever.
        for (int screens = 0; intent != null && screens < 5; screens++) {
            Activity activity = Robolectric.buildActivity(launcher.asSubclass(Activity.class), intent).setup().get();
            // 50 passes of 20 ms give each screen about one second of real time for network
            // answers and delayed posts before its texts are read.
            for (int i = 0; i < 50; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            System.out.println("== " + activity.getClass().getName() + ": " + AppTest.visibleTexts(activity));
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    System.out.println("   dialog: " + AppTest.visibleTexts(dialog.getWindow().getDecorView()));
                }
            }
            intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) launcher = Class.forName(intent.getComponent().getClassName());
        }
    }
}
