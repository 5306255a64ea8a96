/*
 * Inflates its three-text layout into itself and keeps references to the texts, so screens
 * configure them through the getters.
 */
package com.teltalor.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltalor.base.R;

/**
 * Title bar made of three texts: a left action (usually the back arrow), a centred title and a
 * right action. Screens set their text, drawables and clicks through the getters.
 */
public class TextTitleView extends RelativeLayout {
    private TextView mTxtLeft;
    private TextView mTxtTitle;
    private TextView mTxtRight;

    public TextTitleView(Context context) {
        this(context, null);
    }

    public TextTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true, the layout's children are added straight to this view, so the
        // findViewById calls below can find them in the same constructor.
        LayoutInflater.from(context).inflate(R.layout.base_view_text_title, this, true);
        mTxtLeft = findViewById(R.id.txt_left);
        mTxtTitle = findViewById(R.id.txt_title);
        mTxtRight = findViewById(R.id.txt_right);
        // A wrap_content bar still gets the standard title height.
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.base_text_title_height));
    }

    /**
     * The same TextView instances are returned every time, so anything set through them stays on
     * the bar.
     */
    public TextView getTxtLeft() {
        return mTxtLeft;
    }

    public TextView getTxtTitle() {
        return mTxtTitle;
    }

    public TextView getTxtRight() {
        return mTxtRight;
    }
}
