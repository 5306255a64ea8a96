/*
 * Mutable model for one option row, holding its text, tag, text appearance, an optional custom
 * layoutId with its OnBindListener, and an extra object for the caller. Every field has a getter
 * and a setter, so an option can be created empty and filled in later.
 */
package com.teltalor.reventon.ui.view.dialog;

import android.view.View;

import com.teltalor.reventon.R;

/**
 * One option of SimpleOptionsDialog / SimpleOptionsFullDialog. The tag is what the option click
 * listener receives as `which`. A layoutId above 0 replaces the plain text row with that layout,
 * which the bind listener fills.
 */
public class SimpleOptionMenu {
    /**
     * Used by the no-argument and two-argument constructors; the three-argument constructor stores
     * whatever value it is given.
     */
    private static final int DEFAULT_TEXT_APPEARANCE = R.style.reventon_font_15dp_333333;

    private String text;
    private int tag;
    private int textAppearance;
    /**
     * Starts at 0, so a new option is shown as a plain text row until a layout is set.
     */
    private int layoutId;
    private OnBindListener bindListener;
    /**
     * Arbitrary data attached to the option; this class only stores it and returns it.
     */
    private Object extra;

    /**
     * Text stays null and tag stays 0 until they are set.
     */
    public SimpleOptionMenu() {
        this.textAppearance = DEFAULT_TEXT_APPEARANCE;
    }

    public SimpleOptionMenu(String text, int tag) {
        this(text, tag, DEFAULT_TEXT_APPEARANCE);
    }

    public SimpleOptionMenu(String text, int tag, int textAppearance) {
        this.text = text;
        this.tag = tag;
        this.textAppearance = textAppearance;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getTextAppearance() {
        return textAppearance;
    }

    public void setTextAppearance(int textAppearance) {
        this.textAppearance = textAppearance;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public OnBindListener getBindListener() {
        return bindListener;
    }

    public void setBindListener(OnBindListener bindListener) {
        this.bindListener = bindListener;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    /**
     * Fills the view inflated from layoutId.
     */
    public interface OnBindListener {
        void onBindView(View view);
    }
}
