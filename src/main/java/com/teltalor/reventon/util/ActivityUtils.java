/*
 * Static helpers for starting activities, for adding, replacing and removing fragments in one
 * transaction each, and for finding the Activity behind a view.
 */
package com.teltalor.reventon.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class ActivityUtils {
    /**
     * A context that is not an Activity has no task to start into, so the intent then gets
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        // commit runs later, not at once, and throws if called after the host has saved its state;
        // unlike SimpleDialog.showAllowingStateLoss, no state loss is allowed here.
        fragmentManager.beginTransaction()
                       .add(frameId, fragment)
                       .commit();
    }

    /**
     * replace removes the fragments already added to frameId before it adds this one.
     */
    public static void replaceFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        fragmentManager.beginTransaction()
                       .replace(frameId, fragment)
                       .commit();
    }

    public static void removeFragment(FragmentManager fragmentManager, Fragment fragment) {
        fragmentManager.beginTransaction()
                       .remove(fragment)
                       .commit();
    }

    /**
     * Unwraps the view's context until an Activity is found; null when the view does not belong
     * to one.
     */
    public static Activity getActivity(View view) {
        Context context = view.getContext();
        // Example: for a view inflated through a ContextThemeWrapper around an Activity, the first
        // pass unwraps the wrapper with getBaseContext and the second pass returns the Activity.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        // Reached when unwrapping arrives at a context that is not a ContextWrapper without having
        // found an Activity.
        return null;
    }
}
