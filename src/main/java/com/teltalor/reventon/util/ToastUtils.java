/*
 * Shows short or long Android toasts from any thread. Each message is wrapped in an RxJava
 * Observable, moved to the main thread with observeOn, and shown there using the Engine
 * singleton's context. The int overloads first turn a string resource id into text through that
 * same context, then hand it to the String overloads.
 */
package com.teltalor.reventon.util;

import android.widget.Toast;

import com.teltalor.reventon.Engine;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ToastUtils {
    /**
     * The resource lookup runs on the caller's thread; only the display moves to the main thread.
     */
    public static void shortToast(int msgRes) {
        shortToast(Engine.getInstance().getContext().getResources().getString(msgRes));
    }

    /**
     * Observable.just rejects null, so a null msg throws here on the caller's thread and no toast
     * appears.
     */
    public static void shortToast(String msg) {
        Observable.just(msg)
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(msgStr -> Toast.makeText(Engine.getInstance().getContext(), msgStr, Toast.LENGTH_SHORT)
                                            .show());
    }

    public static void longToast(int msgRes) {
        longToast(Engine.getInstance().getContext().getResources().getString(msgRes));
    }

    public static void longToast(String msg) {
        Observable.just(msg)
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(msgStr -> Toast.makeText(Engine.getInstance().getContext(), msgStr, Toast.LENGTH_LONG)
                                            .show());
    }
}
