/*
 * Holds the url to open and a destroy flag for the current page, as sent from JavaScript, with a
 * Gson JSON toString.
 */
package com.teltalor.base.web.param;

import com.google.gson.Gson;

/**
 * 打开URL参数
 */
public class GoWebViewParam {
    /** 资源地址 */
    private String url;
    /** 本页销毁 */
    private int destroy;

    public String getUrl() {
        return url;
    }

    public GoWebViewParam setUrl(String url) {
        this.url = url;
        return this;
    }

    public int getDestroy() {
        // Returned as the raw int; unlike needRefresh, no helper turns it into a boolean.
        return destroy;
    }

    public GoWebViewParam setDestroy(int destroy) {
        this.destroy = destroy;
        return this;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
