/*
 * Unchecked exception carrying an int code next to its message. The one-argument form leaves the
 * message null, which ApiSubscriber's default toast skips.
 */
package com.teltalor.reventon.http.subscriber;

/**
 * A failed API call or stream: the server's error code (or a client-side one) with its message.
 */
public class ApiException extends RuntimeException {
    private final int mErrorCode;

    public ApiException(int errorCode) {
        this(errorCode, null);
    }

    public ApiException(int errorCode, String message) {
        super(message);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
