/*
 * Combines a text field, a clear icon and a divider line, inflated from a layout, into one input
 * view. The constructor wires three listeners: tapping the icon empties the field, focus changes
 * recolour the line between the accent colour and the normal control colour, and every text change
 * shows the icon when the field has text and hides it when empty. Callers reach the field and the
 * line through the getters to read input or restyle the line.
 */
package com.teltalor.base.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltalor.base.R;
import com.teltalor.reventon.util.AppUtils;

/**
 * 带清除按钮，以及带底线的输入框
 */
public class SimpleInputView extends FrameLayout {

    private EditText mTxtInput;

    private ImageView mImgClear;

    private View mBottomLine;

    public SimpleInputView(@NonNull Context context) {
        this(context, null);
    }

    public SimpleInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleInputView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this as the root attaches the layout's children to this FrameLayout, so
        // the findViewById lookups below only work after this call.
        LayoutInflater.from(getContext()).inflate(R.layout.base_view_simple_input, this);

        mTxtInput = findViewById(R.id.txt_input);
        mImgClear = findViewById(R.id.img_clear);
        mBottomLine = findViewById(R.id.view_line);

        // Clearing the text fires afterTextChanged with length 0, which hides this icon again.
        mImgClear.setOnClickListener(v -> {
            mTxtInput.setText("");
        });

        // A view holds one focus listener, so a caller that sets its own through getEditText
        // replaces this recolouring, as SimpleVerifySMSView does.
        mTxtInput.setOnFocusChangeListener((v, hasFocus) -> {
            // 底线根据输入框获取焦点而改变颜色
            if (hasFocus) {
                mBottomLine.setBackgroundColor(AppUtils.fetchAccentColor(getContext()));

            } else {
                mBottomLine.setBackgroundColor(AppUtils.fetchControlNormalColor(getContext()));

            }
        });

        mTxtInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            // Runs only on changes, so before the first edit the icon keeps whatever visibility
            // the layout gives it.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    mImgClear.setVisibility(View.VISIBLE);
                } else {
                    mImgClear.setVisibility(View.GONE);
                }
            }
        });
    }

    public EditText getEditText() {
        return mTxtInput;
    }

    public View getBottomLine() {
        return mBottomLine;
    }
}
