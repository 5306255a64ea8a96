/*
 * TextView that builds its text from Kit segments kept in a list. addText appends a segment,
 * showText turns the whole list into one SpannableStringBuilder, and cleanText resets both the
 * list and the text. Each segment gets a TextAppearanceSpan and, when it has a listener, a
 * ClickableSpan over the same range. The list persists between calls, so calling showText again
 * after more addText calls shows all segments, old and new.
 */
package com.teltalor.reventon.ui.view.tips;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * TextView built from segments, each with its own text appearance and optionally a click
 * listener. Segments collect through addText and appear only when showText is called.
 */
public class TipsView extends TextView {
    /**
     * The order of this list is the display order.
     */
    private final List<Kit> mKits = new ArrayList<>();

    public TipsView(Context context) {
        super(context);
    }

    public TipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Drops the collected segments and empties the view.
     */
    public TipsView cleanText() {
        mKits.clear();
        setText("");
        return this;
    }

    /**
     * A segment without a listener is shown as plain styled text.
     */
    public TipsView addText(String text, int textAppearance) {
        return addText(text, textAppearance, null);
    }

    public TipsView addText(String text, int textAppearance, OnKitClickListener listener) {
        mKits.add(new Kit(text, textAppearance, listener));
        return this;
    }

    /**
     * Shows the collected segments in order. A clickable segment keeps its own appearance rather
     * than the link colour.
     */
    public void showText() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        boolean clickable = false;
        for (Kit kit : mKits) {
            // Example: the segments "Agree to " and "Terms" get the ranges [0,9) and [9,14).
            int start = builder.length();
            builder.append(kit.text);
            int end = builder.length();
            builder.setSpan(new TextAppearanceSpan(getContext(), kit.textAppearance), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (kit.listener != null) {
                clickable = true;
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // The lambda captures the loop's kit, so each span reports the segment it
                        // was created for.
                        kit.listener.onClick(kit);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(builder);
        // LinkMovementMethod is what delivers taps to a ClickableSpan, and it is set only when at
        // least one segment has a listener.
        if (clickable) {
            setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * One segment of the text; a click listener receives the segment clicked.
     */
    public static class Kit {
        /**
         * Set once in addText and never changed.
         */
        private final String text;
        private final int textAppearance;
        private final OnKitClickListener listener;

        /**
         * Package-private, so code outside this package can only create segments through addText.
         */
        Kit(String text, int textAppearance, OnKitClickListener listener) {
            this.text = text;
            this.textAppearance = textAppearance;
            this.listener = listener;
        }
    }

    public interface OnKitClickListener {
        void onClick(Kit kit);
    }
}
