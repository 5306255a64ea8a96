/*
 * A plain get/set bean that a JSON library can both read from a report's content string and write
 * back. attachs holds one AttachsBean per photo, and each carries only its cdnHref. weekDate stays
 * a string, and nothing here checks its format.
 */
package com.qualaren.ycl.weekly.bean;

import java.util.List;

/**
 * The JSON held in a weekly report's content: title, week date (yyyy-MM-dd), text and photos.
 */
public class ContentBean {

    private String title;
    private String weekDate;
    private String text;
    /**
     * Unless it is set, attachs is null rather than an empty list.
     */
    private List<AttachsBean> attachs;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWeekDate() {
        return weekDate;
    }

    public void setWeekDate(String weekDate) {
        this.weekDate = weekDate;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<AttachsBean> getAttachs() {
        return attachs;
    }

    public void setAttachs(List<AttachsBean> attachs) {
        this.attachs = attachs;
    }

    public static class AttachsBean {

        private String cdnHref;

        public String getCdnHref() {
            return cdnHref;
        }

        public void setCdnHref(String cdnHref) {
            this.cdnHref = cdnHref;
        }
    }
}
