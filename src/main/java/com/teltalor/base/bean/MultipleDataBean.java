/*
 * Wraps a piece of text with its list of media items, the shape that content fields store as JSON;
 * from is the entry point and leaves the parsing to GsonUtil.
 */
package com.teltalor.base.bean;

import com.teltalor.base.GsonUtil;
import com.teltalor.base.http.resp.MultipleDataResp;

import java.util.List;

/**
 * Text plus media, stored as JSON in the content fields of homework, moments, scores and growth
 * records.
 */
public class MultipleDataBean {
    private String text;
    /**
     * Keeps the media in the order of the JSON array, and is null when the JSON has no medias
     * entry.
     */
    private List<MultipleDataResp> medias;

    /**
     * Parses the JSON content; a null or blank string gives null.
     */
    public static MultipleDataBean from(String json) {
        return GsonUtil.INSTANCE.json2Object(json, MultipleDataBean.class);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<MultipleDataResp> getMedias() {
        return medias;
    }

    public void setMedias(List<MultipleDataResp> medias) {
        this.medias = medias;
    }
}
