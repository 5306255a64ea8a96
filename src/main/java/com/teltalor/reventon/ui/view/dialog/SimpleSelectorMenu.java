/*
 * Holds the data for one selector row: main text, description and extra text with their text
 * appearances, an icon and check drawable, a numeric tag and an arbitrary extra object. Equality
 * and hashing depend only on the tag, and the dialog relies on that for duplicate checks and for
 * removing menus from its selection list.
 */
package com.teltalor.reventon.ui.view.dialog;

import androidx.annotation.Nullable;

import com.teltalor.reventon.R;

public class SimpleSelectorMenu {
    /**
     * Used by the no-argument and two-argument constructors; the four-argument constructor takes
     * its appearance from the caller instead.
     */
    private static final int DEFAULT_TEXT_APPEARANCE = R.style.reventon_font_15dp_333333;

    private String text, desc, textExtra;
    /**
     * Resource ids; the view holder treats values of zero or below as unset and skips them.
     */
    private int icon, checkDrawable, textAppearance, descAppearance, textExtraAppearance;
    private long tag;
    private Object extra;

    public SimpleSelectorMenu(String text, long tag) {
        // Delegates to the no-argument constructor to pick up the default text appearance.
        this();
        this.text = text;
        this.tag = tag;
    }

    /**
     * Does not call this(), so textAppearance is exactly the argument; passing 0 makes the view
     * holder skip styling the name.
     */
    public SimpleSelectorMenu(String text, long tag, int textAppearance, int checkDrawable) {
        this.textAppearance = textAppearance;

        this.text = text;
        this.tag = tag;
        this.checkDrawable = checkDrawable;
    }

    public SimpleSelectorMenu() {
        this.textAppearance = DEFAULT_TEXT_APPEARANCE;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTextExtra() {
        return textExtra;
    }

    public void setTextExtra(String textExtra) {
        this.textExtra = textExtra;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getTextAppearance() {
        return textAppearance;
    }

    public void setTextAppearance(int textAppearance) {
        this.textAppearance = textAppearance;
    }

    public long getTag() {
        return tag;
    }

    /**
     * Takes an int, which is widened to the long tag.
     */
    public void setTag(int tag) {
        this.tag = tag;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getCheckDrawable() {
        return checkDrawable;
    }

    public void setCheckDrawable(int checkDrawable) {
        this.checkDrawable = checkDrawable;
    }

    public int getTextExtraAppearance() {
        return textExtraAppearance;
    }

    public void setTextExtraAppearance(int textExtraAppearance) {
        this.textExtraAppearance = textExtraAppearance;
    }

    public int getDescAppearance() {
        return descAppearance;
    }

    public void setDescAppearance(int descAppearance) {
        this.descAppearance = descAppearance;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Equality compares only the tag, so text and other display fields are ignored by
        // contains() and remove(). hashCode is derived from the tag to match, so hash-based
        // collections treat equal-tag menus as equal.
        if (obj instanceof SimpleSelectorMenu) {
            SimpleSelectorMenu menu = ((SimpleSelectorMenu) obj);
            return tag == menu.tag;
        }
        // super is Object.equals, which compares identity, so any object that is not a
        // SimpleSelectorMenu is never equal.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit tag into 32 bits by XOR of its high and low halves; e.g. tag 5 gives 5,
        // and tag 0x100000001 gives 0.
        return (int) (tag ^ (tag >>> 32));
    }
}
