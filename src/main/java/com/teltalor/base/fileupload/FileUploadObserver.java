/*
 * Adapts an RxJava observer to upload callbacks. onNext forwards to onUpLoadSuccess, onError to
 * onUpLoadFail, and onComplete does nothing. onProgressChange turns byte counts into a percentage
 * for onProgress.
 */
package com.teltalor.base.fileupload;

import io.reactivex.observers.DefaultObserver;

/**
 * <p/>
 * Description: 上传结果观察者
 */

public abstract class FileUploadObserver<T> extends DefaultObserver<T> {

    @Override
    public void onNext(T responseBody) {
        onUpLoadSuccess(responseBody);
    }

    @Override
    public void onError(Throwable e) {
        onUpLoadFail(e);
    }

    @Override
    public void onComplete() {

    }

    public abstract void onUpLoadSuccess(T responseBody);

    public abstract void onUpLoadFail(Throwable e);

    /**
     * 当前上传进度回调
     */
    public abstract void onProgress(int progress);

    /**
     * 总的上传回调
     */
    public void onProgressChange(long bytesWritten, long contentLength) {
        // Multiplication happens in long before division, so 512 of 2048 bytes gives 25. A
        // contentLength of 0 throws ArithmeticException.
        onProgress((int) (100 * bytesWritten / contentLength));
    }
}
