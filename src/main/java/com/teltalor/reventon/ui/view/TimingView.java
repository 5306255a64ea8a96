/*
 * A text view that runs a one-second countdown from a maximum (60 by default) and shows it with an
 * "s" suffix, disabling itself while counting. start saves the current text, switches to the
 * timing appearance and schedules ticks on the main thread. stop, called when the count runs out
 * or by the caller, drops the ticker and restores the saved text, the origin appearance and the
 * enabled state. Setters return this for chaining.
 */
package com.teltalor.reventon.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.teltalor.reventon.util.CommonUtils;
import com.teltalor.reventon.util.RxUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class TimingView extends AppCompatTextView {
    private static final int DEFAULT_INTERVAL_TIME = 1;
    private static final int DEFAULT_MAX_TIME = 60;
    private static final String DEFAULT_UNIT = "s";

    private Disposable mDisposable;
    private int mTime;
    private String mUnit;
    private int mTimingAppearance;
    private int mOriginAppearance;
    private String mOriginText;

    public TimingView(Context context) {
        super(context);
        init();
    }

    public TimingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TimingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mTime = DEFAULT_MAX_TIME;
        mUnit = DEFAULT_UNIT;
    }

    /**
     * setMaxTime
     *
     * @param time second
     */
    public TimingView setMaxTime(int time) {
        // Ignored while a countdown is running, so a running count never changes its length
        // midway.
        if (RxUtils.isDisposable(mDisposable)) {
            mTime = time;
        }
        return this;
    }

    public TimingView setTimingAppearance(int appearance) {
        mTimingAppearance = appearance;

        return this;
    }

    public TimingView setOriginAppearance(int appearance) {
        mOriginAppearance = appearance;

        // While counting, the new appearance is only stored, and stop applies it.
        if (RxUtils.isDisposable(mDisposable)) {
            CommonUtils.setTextAppearance(this, mOriginAppearance);
        }
        return this;
    }

    public void start() {
        // start does nothing unless RxUtils.isDisposable reports no countdown in progress, the
        // same check the setters use.
        if (!RxUtils.isDisposable(mDisposable)) {
            return;
        }

        // Disabled so a second tap cannot restart the count; stop enables it again.
        setEnabled(false);

        // Saved here so stop can put the text back after the countdown.
        mOriginText = getText().toString();
        CommonUtils.setTextAppearance(this, mTimingAppearance);
        setText(String.valueOf(mTime) + mUnit);

        mDisposable = Observable.interval(DEFAULT_INTERVAL_TIME, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // Multiplication binds first, so this is mTime - (aLong + 1); with mTime 60
                    // the text runs 60s at start, 59s after 1s, down to 0s after 60s, and stop
                    // runs at 61s when the result is -1.
                    int time = mTime - (int) (aLong + 1 * DEFAULT_INTERVAL_TIME);
                    if (time >= 0) {
                        setText(String.valueOf(time) + mUnit);
                    } else {
                        stop();
                    }
                });
    }

    public void stop() {
        RxUtils.disposable(mDisposable);

        CommonUtils.setTextAppearance(this, mOriginAppearance);
        setText(mOriginText);
        setEnabled(true);
    }
}
