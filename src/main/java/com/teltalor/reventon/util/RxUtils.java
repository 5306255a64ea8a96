/*
 * Null-tolerant helpers around an RxJava Disposable, where disposable calls dispose only when
 * isDisposable reports that something is still running.
 */
package com.teltalor.reventon.util;

import io.reactivex.disposables.Disposable;

public class RxUtils {
    /**
     * Disposes the subscription unless it is null or already disposed.
     */
    public static void disposable(Disposable disposable) {
        // This way a second dispose call is skipped, and null never reaches dispose().
        if (!isDisposable(disposable)) {
            disposable.dispose();
        }
    }

    /**
     * True when there is nothing running: the disposable is null or already disposed.
     */
    public static boolean isDisposable(Disposable disposable) {
        return disposable == null || disposable.isDisposed();
    }
}
