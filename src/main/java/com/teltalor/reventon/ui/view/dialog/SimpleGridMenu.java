/*
 * Immutable holder for one grid cell: every field is set once by the constructor and read through
 * getters.
 */
package com.teltalor.reventon.ui.view.dialog;

/**
 * One cell of SimpleHorizontalGridDialog: a text and an image, loaded from imgUrl when it is set,
 * otherwise from the imgRes resource. The tag is what the click listener receives as `which`.
 */
public class SimpleGridMenu {
    private final String text;
    private final int tag;
    private final int textAppearance;
    private final String imgUrl;
    private final int imgRes;

    /**
     * No argument is checked. The order is text, tag, appearance, image url and image resource, so
     * the two ints tag and textAppearance are easy to swap.
     */
    public SimpleGridMenu(String text, int tag, int textAppearance, String imgUrl, int imgRes) {
        this.text = text;
        this.tag = tag;
        this.textAppearance = textAppearance;
        this.imgUrl = imgUrl;
        this.imgRes = imgRes;
    }

    public String getText() {
        return text;
    }

    public int getTag() {
        return tag;
    }

    public int getTextAppearance() {
        return textAppearance;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getImgRes() {
        return imgRes;
    }
}
