/*
 * Inflates a layout holding two text views into this LinearLayout and caches them. Callers set
 * text and style through the two getters.
 */
package com.teltalor.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltalor.base.R;

/**
 * 左右两个TextView的自定义控件
 */
public class TextLineView extends LinearLayout {
    private TextView leftView;

    private TextView rightView;

    public TextLineView(@NonNull Context context) {
        this(context, null);
    }

    public TextLineView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextLineView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each constructor chains down to this one, so init runs once per instance.
        init();
    }


    private void init() {
        // 将Xml布局文件加载为View，并添加到当前控件中
        LayoutInflater.from(getContext()).inflate(R.layout.base_text_layout, this, true);
        // These lookups depend on the inflate above having attached the layout as children of this
        // view.
        leftView = findViewById(R.id.txt_left);
        rightView = findViewById(R.id.txt_right);
    }

    public TextView getLeftView() {
        return leftView;
    }

    public TextView getRightView() {
        return rightView;
    }
}
