/*
 * Floating recording indicator that shows an icon, a volume image and a hint text. The constructor
 * loads ten volume drawables and inflates the layout. updateVolume then maps a raw volume to one
 * of those drawables, while recording() and canceling() switch the icon, the hint and whether the
 * volume image is visible. Each public method returns the view so calls can be chained.
 */
package com.qualaren.ycl.moment.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltalor.reventon.util.ResUtils;
import com.qualaren.ycl.moment.R;

import java.util.ArrayList;
import java.util.List;

public class RecordFloatView extends LinearLayout {
    /**
     * Index equals volume level: entry 0 is moment_vol_1 and entry 9 is moment_vol_10, so the list
     * must hold exactly ten drawables to cover every level getVolLevel can return.
     */
    private List<Drawable> mVolDrawables = new ArrayList<>();
    private ImageView mImgIcon;
    private ImageView mImgVol;
    private TextView mTxtHint;

    public RecordFloatView(Context context) {
        this(context, null);
    }

    public RecordFloatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Drawables are loaded before initView so the list is full before any volume update can
        // read it.
        mVolDrawables.add(ResUtils.getDrawable(R.drawable.moment_vol_1));
        mVolDrawables.add(ResUtils.getDrawable(R.drawable.moment_vol_2));
        mVolDrawables.add(ResUtils.getDrawable(R.drawable.moment_vol_3));
        mVolDrawables.add(ResUtils.getDrawable(R.drawable.moment_vol_4));
        mVolDrawables.add(ResUtils.getDrawable(R.drawable.moment_vol_5));
        mVolDrawables.add(ResUtils.getDrawable(R.drawable.moment_vol_6));
        mVolDrawables.add(ResUtils.getDrawable(R.drawable.moment_vol_7));
        mVolDrawables.add(ResUtils.getDrawable(R.drawable.moment_vol_8));
        mVolDrawables.add(ResUtils.getDrawable(R.drawable.moment_vol_9));
        mVolDrawables.add(ResUtils.getDrawable(R.drawable.moment_vol_10));

        initView();
    }

    private void initView() {
        // Inflates into this view and attaches the result, so the three lookups below search the
        // inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.moment_view_record_float, this);
        mImgIcon = findViewById(R.id.img_icon);
        mImgVol = findViewById(R.id.img_vol);
        mTxtHint = findViewById(R.id.txt_hint);
    }

    /**
     * Integer division buckets the volume into steps of 500, and the result is capped at 9; for
     * example 1200 / 500 = 2 (moment_vol_3), while 6000 / 500 = 12 is capped to 9 (moment_vol_10).
     */
    private int getVolLevel(int volume) {
        final int level = 500;
        final int max = 9;

        // Only the upper end is clamped: a volume of -600 gives -1, and the list lookup then
        // throws, so callers must pass volumes above -500.
        return Math.min(volume / level, max);
    }

    public RecordFloatView updateVolume(int volume) {
        // Updates the image even while canceling() has hidden it, so the level is already current
        // when recording() shows it again.
        mImgVol.setImageDrawable(mVolDrawables.get(getVolLevel(volume)));
        return this;
    }

    /**
     * Enters the normal recording state and makes the volume image visible again after a
     * canceling() call.
     */
    public RecordFloatView recording() {
        mTxtHint.setText(getResources().getString(R.string.moment_how_to_cancel_record));
        mImgIcon.setImageResource(R.drawable.moment_record_microphone);
        mImgVol.setVisibility(VISIBLE);
        return this;
    }

    /**
     * Switches to the cancel icon and hint and removes the volume image from layout with GONE.
     */
    public RecordFloatView canceling() {
        mImgIcon.setImageResource(R.drawable.moment_record_cancel);
        mTxtHint.setText(getResources().getString(R.string.moment_release_to_cancel_record));
        mImgVol.setVisibility(GONE);
        return this;
    }
}
