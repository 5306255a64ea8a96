package com.teltalor.base;

/**
 * @see UIDispatcher#dispatch
 */
interface UIDispatchInterceptor {
    /**
     * true->intercept false->not
     */
    boolean intercept(String url);
}
