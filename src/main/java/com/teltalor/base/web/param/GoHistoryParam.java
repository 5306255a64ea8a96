/*
 * Holds the same url, inWeb and needRefresh values as GoBackParam for a history request, but has
 * no JSON toString.
 */
package com.teltalor.base.web.param;

/**
 * js传递参数
 */
public class GoHistoryParam {
    private int inWeb;
    private String url;
    /**
     * Defaults to 1, so isNeedRefresh is true until another value is set, the opposite of
     * GoBackParam.
     */
    private int needRefresh = 1;

    public int getInWeb() {
        return inWeb;
    }

    public GoHistoryParam setInWeb(int inWeb) {
        this.inWeb = inWeb;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public GoHistoryParam setUrl(String url) {
        this.url = url;
        return this;
    }

    public boolean isNeedRefresh() {
        return 1 == needRefresh;
    }

    public int getNeedRefresh() {
        return needRefresh;
    }

    public GoHistoryParam setNeedRefresh(int needRefresh) {
        this.needRefresh = needRefresh;
        return this;
    }
}
