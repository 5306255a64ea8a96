/*
 * Holds the native page name and a destroy flag that JavaScript sends to open a native page, with
 * a Gson JSON toString.
 */
package com.teltalor.base.web.param;

import com.google.gson.Gson;

/**
 * 接受js传递过来的参数，选择跳转到页面
 */
public class GoNativeParam {
    private String page;
    private int destroy;

    public String getPage() {
        return page;
    }

    public GoNativeParam setPage(String page) {
        this.page = page;
        return this;
    }

    public int getDestroy() {
        // A plain int with no boolean helper; it defaults to 0, and callers decide which values
        // mean destroy.
        return destroy;
    }

    public GoNativeParam setDestroy(int destroy) {
        this.destroy = destroy;
        return this;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
