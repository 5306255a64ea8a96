/*
 * Immutable: the five values are final, set once by the constructor and read back only through
 * getters. No argument is checked, so any string may be null and tag may be any int, even one that
 * repeats across rows.
 */
package com.qualaren.ycl.clue.view;

/**
 * One row of DemoOptionsDialog: two title/content pairs and the tag reported when it is clicked.
 */
public class DemoOptionMenu {
    private final String text;
    private final String content;
    private final String titleTwo;
    private final String contentTwo;
    private final int tag;

    public DemoOptionMenu(String text, String content, String titleTwo, String contentTwo, int tag) {
        this.text = text;
        this.content = content;
        this.titleTwo = titleTwo;
        this.contentTwo = contentTwo;
        this.tag = tag;
    }

    public String getText() {
        return text;
    }

    public String getContent() {
        return content;
    }

    public String getTitleTwo() {
        return titleTwo;
    }

    public String getContentTwo() {
        return contentTwo;
    }

    public int getTag() {
        return tag;
    }
}
