/*
 * Tracks whether the app is in the foreground by listening to activity lifecycle callbacks once
 * init() registers the single instance. A resume marks the app foreground at once and posts a
 * foreground event on the transition; a pause only schedules a check 500 ms later, which posts a
 * background event if no activity has resumed in the meantime. This delay keeps a switch from one
 * activity to another from looking like leaving the app.
 */
package com.teltalor.base.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import com.teltalor.base.event.AppLifeCycleEvent;
import com.teltalor.reventon.util.Logger;

import org.greenrobot.eventbus.EventBus;

/**
 * 前后台监听管理
 */
public class Foreground
        implements Application.ActivityLifecycleCallbacks {

    /**
     * Delay in milliseconds before a pause counts as going to the background.
     */
    private static final int CHECK_DELAY = 500;
    private static String TAG = Foreground.class.getSimpleName();

    private static Foreground instance = new Foreground();

    private Foreground() {
    }

    public static void init(Application app) {
        app.registerActivityLifecycleCallbacks(instance);
    }

    public static Foreground get() {
        return instance;
    }

    private boolean foreground = false;
    private boolean paused = true;

    /**
     * Created without a Looper argument, so it posts to the Looper of the thread that loads this
     * class.
     */
    private Handler handler = new Handler();
    private Runnable check;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        paused = true;

        // Drops any earlier pending check so that at most one is queued.
        if (check != null)
            handler.removeCallbacks(check);

        handler.postDelayed(check = new Runnable() {
            @Override
            public void run() {
                // Example: activity A pauses at 0 ms and B resumes at 100 ms; the resume cancels
                // this check, so no background event fires. If nothing resumes by 500 ms, both
                // flags hold and the event is posted once.
                if (foreground && paused) {
                    foreground = false;
                    // went background
                    EventBus.getDefault().post(new AppLifeCycleEvent.OnBackgroundEvent());
                    Logger.d(TAG, "went background");
                } else {
                    // still foreground
                    Logger.d(TAG, "still foreground");
                }
            }
        }, CHECK_DELAY);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        paused = false;
        // Only the false-to-true transition posts an event, so resuming while already in the
        // foreground stays quiet.
        if (!foreground) {
            // went foreground
            Logger.d(TAG, "went foreground");
            EventBus.getDefault().post(new AppLifeCycleEvent.OnForegroundEvent());
        }
        foreground = true;
        // Cancels the background check scheduled by the preceding pause.
        if (check != null)
            handler.removeCallbacks(check);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    public boolean isForeground() {
        return foreground;
    }
}
