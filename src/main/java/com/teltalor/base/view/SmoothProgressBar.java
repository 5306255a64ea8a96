/*
 * Makes a ProgressBar animate toward reported percentages instead of jumping to them. Values are
 * scaled by one million. smooth2Progress takes a 0–100 percentage: the first call creeps from zero
 * to 85% over four seconds, or moves quickly to a target already above 85%. Later calls ignore
 * targets at or below 85% and quickly animate from the last drawn value to higher ones. Every
 * frame passes through the overridden setProgress, which fades the bar out above 97% and, past
 * 99%, resets the state so the next call starts again from zero.
 */
package com.teltalor.base.view;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Property;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.teltalor.base.R;
import com.transitionseverywhere.utils.FloatProperty;
import com.transitionseverywhere.utils.IntProperty;

/**
 * 更加平滑的进度条
 */
public class SmoothProgressBar extends ProgressBar {

    /**
     * 缓慢的进度Span时间
     */
    private final static int ANIMATOR_DEFAULT_PROGRESS_SPAN_MILLS = 4 * 1000;

    /**
     * 快速的进度Span时间
     */
    private final static int ANIMATOR_PROGRESS_SPAN_MILLS = 200;

    /**
     * 默认的进度，从0缓慢走到85%
     */
    private static final int ANIMATOR_DEFAULT_PROGRESS = multiplyProgressFactor(85);

    /**
     * Lets ObjectAnimator drive setProgress, so every animated frame runs through the overridden
     * setProgress and its alpha logic.
     */
    private static final Property<ProgressBar, Integer> PROGRESS_PROPERTY =
            new IntProperty<ProgressBar>() {

                @Override
                public void setValue(ProgressBar object, int value) {
                    object.setProgress(value);
                }

                @Override
                public Integer get(ProgressBar object) {
                    return object.getProgress();
                }
            }.optimize();

    private static final Property<ProgressBar, Float> ALPHA_PROPERTY =
            new FloatProperty<ProgressBar>() {

                @Override
                public void setValue(ProgressBar object, float value) {
                    object.setAlpha(value);
                }

                @Override
                public Float get(ProgressBar object) {
                    return object.getAlpha();
                }
            };

    /**
     * Last progress drawn, in scaled units; the starting point of the catch-up animation.
     */
    private int mLastProgress;

    /**
     * Null means no animation has run since the last reset, which smooth2Progress uses to tell a
     * first call from later ones.
     */
    private ObjectAnimator progressAnimator;

    private ObjectAnimator alphaAnimator;

    public SmoothProgressBar(Context context) {
        super(context);
        init();
    }

    public SmoothProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Max is 100 × 1,000,000 = 100,000,000, so the animations can change the value in steps
        // far smaller than one percent.
        setMax(multiplyProgressFactor(100));
        setBackgroundColor(Color.TRANSPARENT);
        setProgressDrawable(getResources().getDrawable(R.drawable.base_progress_web));
        setInterpolator(new DecelerateInterpolator());
    }

    public void smooth2Progress(int progress) {
        // For example 50 becomes 50,000,000 and is compared with ANIMATOR_DEFAULT_PROGRESS,
        // 85,000,000.
        int newProgress = multiplyProgressFactor(progress);
        // 如果进度为0
        if (progressAnimator == null) {

            // 一步到位进度太快，找回缓慢效果
            if (newProgress <= ANIMATOR_DEFAULT_PROGRESS) {
                // The actual target is not used here; a first call with 30 still creeps to 85%.
                animateProgress(ANIMATOR_DEFAULT_PROGRESS_SPAN_MILLS,
                        new LinearOutSlowInInterpolator(), 0, ANIMATOR_DEFAULT_PROGRESS);

            // 例如91%这类大数据直接快速走到目标进度
            } else {
                animateProgress(ANIMATOR_PROGRESS_SPAN_MILLS, new LinearOutSlowInInterpolator(), 0, newProgress);
            }

        // 缓慢进度中的业务逻辑
        } else {
            // Targets up to 85% are dropped whether the creep is still running or has finished.
            if (newProgress <= ANIMATOR_DEFAULT_PROGRESS) {
                return;
            }

            if (progressAnimator.isRunning()) {
                // Cancelling leaves the bar at its current frame, and mLastProgress holds that
                // frame's value, so the fast animation continues from there: at 60% a call with
                // 100 animates 60,000,000 to 100,000,000 in 200 ms.
                progressAnimator.cancel();
            }

            // 快速补齐缓慢的进度
            animateProgress(ANIMATOR_PROGRESS_SPAN_MILLS, new FastOutSlowInInterpolator(),
                    mLastProgress, newProgress);
        }
    }

    private void animateProgress(int duration, TimeInterpolator interpolator, int fromProgress, int toProgress) {
        progressAnimator = ObjectAnimator.ofInt(SmoothProgressBar.this, PROGRESS_PROPERTY, fromProgress, toProgress);
        progressAnimator.setDuration(duration);
        progressAnimator.setInterpolator(interpolator);
        progressAnimator.start();
    }

    /**
     * 给平滑的进度条加入一些透明度变化，让动画更加柔和
     */
    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        mLastProgress = progress;
        // At or below 97% the bar stays opaque; 98% fades to 0.9, 99% to 0.5, and anything above
        // fades out to 0.
        if (progress <= multiplyProgressFactor(97)) {
            alterAlpha(1f, 1f);
        } else if (progress <= multiplyProgressFactor(98)) {
            alterAlpha(1f, 0.9f);
        } else if (progress <= multiplyProgressFactor(99)) {
            alterAlpha(0.9f, 0.5f);
        } else {
            alterAlpha(0.5f, 0f);
            // Clearing these makes the next smooth2Progress call a fresh start from zero, and its
            // first frame sets the alpha back to 1.
            mLastProgress = 0;
            progressAnimator = null;
        }
    }

    private void alterAlpha(float from, float to) {
        // Equal ends are applied directly without an animator.
        if (from == to) {
            setAlpha(from);
            return;
        }

        // Starting from the current alpha keeps a cancelled fade from snapping back before the new
        // one runs.
        if (alphaAnimator != null && alphaAnimator.isRunning()) {
            alphaAnimator.cancel();
            from = getAlpha();
        }

        alphaAnimator = ObjectAnimator.ofFloat(
                this,
                ALPHA_PROPERTY,
                from, to);
        alphaAnimator.setDuration(400);
        alphaAnimator.start();
    }

    /**
     * Within 0–100 the result stays within int range; the largest value is 100,000,000.
     */
    private static int multiplyProgressFactor(int progress) {
        return progress * 1000000;
    }

}
