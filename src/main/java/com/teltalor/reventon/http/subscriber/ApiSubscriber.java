/*
 * Adapts RxJava's observer calls to API callbacks. onNext forwards to onApiNext. onError wraps
 * anything that is not an ApiException in one with code -1 and the original message, then hands it
 * to onApiFailed. Error and completion both dispose the observer.
 */
package com.teltalor.reventon.http.subscriber;

import android.text.TextUtils;

import com.teltalor.reventon.util.ToastUtils;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer for API streams: items go to onApiNext, and any error reaches onApiFailed as an
 * ApiException, which by default toasts its message.
 */
public abstract class ApiSubscriber<T> extends DisposableObserver<T> {
    /** Code for errors that did not come from the API, such as a failed connection. */
    private static final int CODE_UNKNOWN = -1;

    public abstract void onApiNext(T t);

    @Override
    public void onNext(T t) {
        onApiNext(t);
    }

    @Override
    public void onError(Throwable e) {
        onApiFailed(e instanceof ApiException
                ? (ApiException) e : new ApiException(CODE_UNKNOWN, e.getMessage()));
        dispose();
    }

    @Override
    public void onComplete() {
        dispose();
    }

    /**
     * Override to handle failures differently; toastFailed stays available for the default
     * message.
     */
    public void onApiFailed(ApiException e) {
        toastFailed(e);
    }

    /**
     * An exception without a message shows nothing.
     */
    public void toastFailed(ApiException e) {
        if (!TextUtils.isEmpty(e.getMessage())) {
            ToastUtils.shortToast(e.getMessage());
        }
    }
}
