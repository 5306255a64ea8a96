/*
 * Builds an SMS-code input from a SimpleInputView and a send button that counts down. Tapping send
 * disables the button, starts a one-second Rx interval and then calls the external listener. Each
 * tick updates the button text on the main thread until the count drops below zero, when stopTimer
 * disposes the subscription, restores the fetch-code text and re-applies the remembered enabled
 * state. mIsBtnEnable holds the state the button returns to, so callers can change it
 * mid-countdown without cutting the countdown short. The subscription is also disposed when the
 * view leaves the window.
 */
package com.teltalor.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltalor.base.R;
import com.teltalor.base.http.ZAApiSubscriber;
import com.teltalor.reventon.util.AppUtils;
import com.teltalor.reventon.util.RxUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 发送验证码的输入框
 */
public class SimpleVerifySMSView extends FrameLayout {

    /**
     * Countdown length in seconds; the map step reads it on every tick, so changing it through
     * setCountDown during a countdown shifts the remaining numbers.
     */
    private int mCountDown = 60;

    /**
     * Enabled state the button returns to when a countdown ends; seeded from the state the layout
     * gives the button.
     */
    private boolean mIsBtnEnable;

    private SimpleInputView mViewInput;

    private TextView mTxtSend;

    private View mBottomLine;

    /**
     * Current countdown subscription; isTiming reports true while RxUtils does not consider it
     * disposed.
     */
    private Disposable mDisposableSend;

    private View.OnClickListener mSendClickListener;

    public SimpleVerifySMSView(@NonNull Context context) {
        this(context, null);
    }

    public SimpleVerifySMSView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleVerifySMSView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(getContext()).inflate(R.layout.base_view_simple_verify_sms, this);

        mBottomLine = findViewById(R.id.view_sms_line);

        mViewInput = findViewById(R.id.view_input);
        // The inner line is hidden and this view's own line is recoloured instead.
        mViewInput.getBottomLine().setVisibility(GONE);

        // Replaces the focus listener SimpleInputView set, so only mBottomLine changes colour
        // here.
        mViewInput.getEditText().setOnFocusChangeListener((v, hasFocus) -> {
            // 底线根据输入框获取焦点而改变颜色
            if (hasFocus) {
                mBottomLine.setBackgroundColor(AppUtils.fetchAccentColor(getContext()));

            } else {
                mBottomLine.setBackgroundColor(AppUtils.fetchControlNormalColor(getContext()));

            }
        });

        mViewInput.getEditText().setHint(R.string.base_input_verify_sms);

        mTxtSend = findViewById(R.id.txt_send);
        mIsBtnEnable = mTxtSend.isEnabled();
        mTxtSend.setOnClickListener(v -> {
            // The timer starts before the listener runs, so the button is already disabled and
            // counting when the caller reacts to the click.
            startTimer();

            if (mSendClickListener != null) {
                mSendClickListener.onClick(v);
            }
        });
    }

    private void startTimer() {
        mTxtSend.setEnabled(false);

        // The first interval emission arrives after one second, so the full count is shown right
        // away.
        setCountDownText(mCountDown);

        // With mCountDown 60, emissions 0, 1, 2 map to 59, 58, 57; emission 59 shows "0s" at about
        // 60 seconds and emission 60 gives -1, which calls stopTimer at about 61 seconds.
        Observable.interval(1, TimeUnit.SECONDS)
                .map(it -> mCountDown - (int) (it + 1))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZAApiSubscriber<Integer>(false) {

                    @Override
                    protected void onStart() {
                        super.onStart();
                        // Storing the subscriber as the disposable at subscription start lets
                        // isTiming and stopTimer reach it before the first tick.
                        mDisposableSend = this;
                    }

                    @Override
                    public void onApiNext(Integer count) {
                        if (count >= 0) {
                            setCountDownText(count);
                        } else {
                            stopTimer();
                        }
                    }
                });
    }

    private void stopTimer() {
        // Disposing first makes isTiming false, so the setButtonEnable call below is not blocked
        // by the running countdown.
        RxUtils.disposable(mDisposableSend);

        mTxtSend.setText(R.string.base_fetch_verify_code);
        setButtonEnable(mIsBtnEnable);
    }

    private void setCountDownText(int countDown) {
        mTxtSend.setText(countDown + "s");
    }

    /**
     * 设置获取验证码的按钮是否可点击
     */
    public void setButtonEnable(boolean enabled) {
        // During a countdown a request to enable is dropped entirely, including mIsBtnEnable,
        // while a request to disable always applies; use setButtonWillEnable to change the
        // post-countdown state.
        if (!(isTiming() && enabled)) {
            mIsBtnEnable = enabled;
            mTxtSend.setEnabled(enabled);
        }
    }

    /**
     * 设置获取验证码的按钮将要变成什么状态
     * 可能正在倒计时等原因
     */
    public void setButtonWillEnable(boolean enabled) {
        // Changes only the remembered state, which stopTimer applies when the countdown ends; the
        // button itself is left as it is.
        mIsBtnEnable = enabled;
    }

    public boolean isTiming() {
        return !RxUtils.isDisposable(mDisposableSend);
    }

    public EditText getEditText() {
        return mViewInput.getEditText();
    }

    public View getBottomLine() {
        return mBottomLine;
    }

    public void setCountDown(int countDown) {
        mCountDown = countDown;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops ticks to a detached view; the button text and enabled state are not reset here.
        RxUtils.disposable(mDisposableSend);
    }

    public void setOnSendClickListener(View.OnClickListener listener) {
        mSendClickListener = listener;
    }

}
