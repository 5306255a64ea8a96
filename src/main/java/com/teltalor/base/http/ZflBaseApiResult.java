/*
 * Models the common response wrapper, so callers check success first and then read the typed
 * result or the error code and message.
 */
package com.teltalor.base.http;

/**
 * Envelope of every API answer: {"code": int, "message": String, "result": T}. Code 0 means
 * success; any other code (e.g. 90004, 17002) is a failure that the callers read.
 */
public class ZflBaseApiResult<T> {
    /**
     * Stays 0 when the JSON has no code, and isSuccess then reports success.
     */
    private int code;
    private String message;
    private T result;

    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
