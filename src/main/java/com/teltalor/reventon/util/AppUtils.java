/*
 * Static helpers for app-level facts: the package name, the version name, a process name looked up
 * by pid, theme colors, and clearing stored cookies. The package, version and process helpers read
 * the context held by Engine's singleton, so that singleton must have its context before they are
 * called. The color helpers and removeCookie use the context passed in.
 */
package com.teltalor.reventon.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;

import com.teltalor.base.http.PersistentCookieStore;
import com.teltalor.reventon.Engine;

import java.util.List;

public class AppUtils {
    /**
     * The versionName of this app's package; empty when the package manager does not know it.
     */
    public static String getVersionName() {
        Context context = Engine.getInstance().getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getApplicationId() {
        return Engine.getInstance().getContext().getPackageName();
    }

    /**
     * Looks the pid up among this app's running processes; null when it is not listed.
     */
    public static String getProcessName(int pid) {
        ActivityManager am = (ActivityManager) Engine.getInstance().getContext()
                                                     .getSystemService(Context.ACTIVITY_SERVICE);
        // A null ActivityManager and a null process list both end in a null result.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // The first process with a matching pid wins.
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    /**
     * Drops every stored HTTP cookie, which ends the server session.
     */
    public static void removeCookie(Context context) {
        PersistentCookieStore.getInstance(context).removeAll();
    }

    /**
     * The theme's colorAccent as seen from the given context.
     */
    public static int fetchAccentColor(Context context) {
        // This is the appcompat attribute, so the context's theme has to define it; otherwise the
        // result is 0.
        return fetchThemeColor(context, androidx.appcompat.R.attr.colorAccent);
    }

    public static int fetchControlNormalColor(Context context) {
        return fetchThemeColor(context, androidx.appcompat.R.attr.colorControlNormal);
    }

    private static int fetchThemeColor(Context context, int attr) {
        // Resolves the single attribute against the context's current theme.
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        // 0 is returned when the theme does not define the attribute.
        int color = a.getColor(0, 0);
        // The color is read before recycle, because the TypedArray must not be used after it is
        // recycled.
        a.recycle();
        return color;
    }
}
