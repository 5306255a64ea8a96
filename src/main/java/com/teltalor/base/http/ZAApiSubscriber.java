/*
 * Adds a switch over the base subscriber's failure display: when the switch is off, toastFailed
 * does nothing and the base version is skipped.
 */
package com.teltalor.base.http;

import com.teltalor.reventon.http.subscriber.ApiException;
import com.teltalor.reventon.http.subscriber.ApiSubscriber;

/**
 * App subscriber. showOnDialog false keeps failures quiet, for local streams such as timers and
 * text watchers whose errors mean nothing to the user.
 */
public abstract class ZAApiSubscriber<T> extends ApiSubscriber<T> {
    private final boolean mShowOnDialog;

    public ZAApiSubscriber() {
        // The no-argument form leaves failure display on.
        this(true);
    }

    public ZAApiSubscriber(boolean showOnDialog) {
        this.mShowOnDialog = showOnDialog;
    }

    @Override
    public void toastFailed(ApiException e) {
        if (mShowOnDialog) {
            super.toastFailed(e);
        }
    }
}
