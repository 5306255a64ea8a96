/*
 * Ties a view's loading indicator to a subscription: it is shown at the start and hidden once the
 * stream ends either way, and a null view turns both steps off.
 */
package com.teltalor.base.http;

import com.teltalor.reventon.ui.BaseDisplayView;

/**
 * Shows the view's loading indicator while the stream runs: from onStart until onFinish, which
 * runs when the stream completes or fails.
 */
public abstract class ZALoadingApiSubscriber<T> extends ZAApiSubscriber<T> {
    private final BaseDisplayView mView;

    public ZALoadingApiSubscriber(BaseDisplayView view) {
        this.mView = view;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mView != null) {
            mView.showLoading();
        }
    }

    @Override
    public void onError(Throwable e) {
        // The base handling runs first and onFinish after it, so the indicator stays up while the
        // base reacts to the error.
        super.onError(e);
        onFinish();
    }

    @Override
    public void onComplete() {
        super.onComplete();
        onFinish();
    }

    /**
     * Hides the loading indicator. Overrides that skip super.onError must call it themselves.
     */
    protected void onFinish() {
        if (mView != null) {
            mView.dismissLoading();
        }
    }
}
