/*
 * Displays a timer as text that ticks once a second, counting up from a start value or down to
 * zero, within 0 to 6000 seconds. setDate or setSecond fix the start value and setBackward picks
 * the direction; both fields are read again at every tick, so changing them while running shifts
 * the count. start draws the start value at once and then redraws on the main thread each second,
 * passing every new value to the OnTimingListener. release stops the ticking.
 */
package com.teltalor.reventon.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.teltalor.reventon.util.RxUtils;
import com.teltalor.reventon.util.TimeUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class TimerView extends AppCompatTextView {
    private Disposable mDisposable;
    private OnTimingListener mOnTimingListener;

    /**
     * second
     */
    private int mInitSecond;
    /**
     * True counts down to 0; false counts up to the 6000-second cap.
     */
    private boolean mIsBackward;

    public TimerView(Context context) {
        this(context, null);
    }

    public TimerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBackward(boolean backward) {
        mIsBackward = backward;
    }

    public void setDate(Date date) {
        // Absolute difference in seconds, so a date 90 seconds in the past and one 90 seconds in
        // the future both give 90.
        long origin = Math.abs(System.currentTimeMillis() - date.getTime()) / 1000L;
        setSecond((int) origin);
    }

    public void setSecond(int second) {
        // Values outside 0 to 5999 fall back to 0 rather than to the cap; e.g. 7200 (two hours)
        // becomes 0.
        mInitSecond = second < 0 || second >= 100 * 60 ? 0 : second;
    }

    public void setOnTimingListener(OnTimingListener listener) {
        mOnTimingListener = listener;
    }

    public void start() {
        // The start value shows at once, and any earlier subscription is dropped so repeated
        // starts do not run two tickers.
        updateContent(mInitSecond);
        RxUtils.disposable(mDisposable);

        mDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // interval emits 0 after the first second, so counting down from 10 the text
                    // reads 10 at start, 10 again at 1s, 9 at 2s, and 0 at 11s, where ticking
                    // stops.
                    int num = mInitSecond;
                    if (mIsBackward) {
                        num = (int) (mInitSecond - aLong);
                        if (num <= 0) {
                            num = 0;
                            RxUtils.disposable(mDisposable);
                        }
                    } else {
                        num = (int) (mInitSecond + aLong);
                        // Counting up stops once 6000 is reached and the text holds at 6000.
                        if (num >= (100 * 60)) {
                            RxUtils.disposable(mDisposable);
                            num = 100 * 60;
                        }
                    }
                    updateContent(num);
                    if (mOnTimingListener != null)
                        mOnTimingListener.onTimeChange(num);
                });
    }

    /**
     * The interval otherwise stops only at 0 or at the 6000 cap, so call this when the view is
     * finished with.
     */
    public void release() {
        RxUtils.disposable(mDisposable);
    }

    private void updateContent(long second) {
        // Converts seconds to milliseconds before formatting.
        setText(TimeUtils.formatSecond(second * 1000));
    }

    public interface OnTimingListener {
        void onTimeChange(int second);
    }
}
