/*
 * Carries one routing flag between dispatcher calls in JSON form.
 */
package com.teltalor.base;

import com.google.gson.Gson;

/**
 * Extra passed to {@link UIDispatcher#dispatch}; it travels as the JSON from toString and is
 * parsed back in {@link UIDispatchFactory#toHttp}.
 */
public class WebRouterBean {
    /** true when the link was opened from inside a WebView, which then loads it itself */
    private boolean fromWebView;

    /**
     * Nothing in this class sets the flag, so it is false by default and true only when parsed
     * JSON says so.
     */
    public boolean isFromWebView() {
        return fromWebView;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
