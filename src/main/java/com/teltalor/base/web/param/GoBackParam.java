/*
 * Holds what JavaScript sends with a go-back request: a target url, an inWeb flag and a
 * needRefresh flag, with a Gson JSON toString.
 */
package com.teltalor.base.web.param;

import com.google.gson.Gson;

/**
 * js传递参数
 */
public class GoBackParam {
    private String url;
    private int inWeb;
    /** 是否手动传入了刷新 */
    private int needRefresh;

    public boolean isNeedRefresh() {
        // Only the value 1 counts as true. The field defaults to 0, so an absent needRefresh means
        // no refresh.
        return 1 == needRefresh;
    }

    public int getNeedRefresh() {
        return needRefresh;
    }

    public GoBackParam setNeedRefresh(int needRefresh) {
        this.needRefresh = needRefresh;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public GoBackParam setUrl(String url) {
        this.url = url;
        return this;
    }

    public int getInWeb() {
        return inWeb;
    }

    public GoBackParam setInWeb(int inWeb) {
        this.inWeb = inWeb;
        return this;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
