/*
 * Builds a semi-transparent bar at the bottom in code and keeps it in step with the
 * UniversalVideoView given through setVideoView. Button clicks and seek-bar drags call straight
 * into the video view. update redraws the play glyph, the seek position on a 0 to 1000 scale and
 * the elapsed/total text. update runs whenever the video view reports a change and, while the
 * video plays, about once a second through mTicker. The scheduled refresh is removed when the bar
 * leaves the window.
 */
package com.teltalor.gallery.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * The control bar of a {@link UniversalVideoView}: play/pause, a seek bar with the elapsed and
 * total time, and a full-screen toggle.
 */
public class UniversalMediaController extends FrameLayout {

    private UniversalVideoView mVideoView;
    private final TextView mPlayBtn;
    private final SeekBar mSeekBar;
    private final TextView mTimeText;
    private final TextView mScaleBtn;
    /**
     * Refresh that reschedules itself; it stops posting once playback stops or no video view is
     * set.
     */
    private final Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            update();
            if (mVideoView != null && mVideoView.isPlaying()) postDelayed(this, 1000);
        }
    };

    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x66000000);
        mPlayBtn = button(context);
        mPlayBtn.setOnClickListener(v -> {
            if (mVideoView == null) return;
            if (mVideoView.isPlaying()) mVideoView.pause();
            else mVideoView.start();
        });
        mSeekBar = new SeekBar(context);
        mSeekBar.setMax(1000);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is checked because setProgress in update also fires this listener, and
                // that call must not seek back; without a positive duration there is nothing to
                // map the progress to.
                if (fromUser && mVideoView != null && mVideoView.getDuration() > 0) {
                    // Maps 0..1000 to milliseconds in long arithmetic: progress 500 of a 90000 ms
                    // video seeks to 45000 ms.
                    mVideoView.seekTo((int) ((long) mVideoView.getDuration() * progress / 1000));
                    update();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        mTimeText = new TextView(context);
        mTimeText.setTextColor(Color.WHITE);
        mScaleBtn = button(context);
        mScaleBtn.setText("\u26F6");
        mScaleBtn.setOnClickListener(v -> {
            if (mVideoView != null) mVideoView.setFullscreen(!mVideoView.isFullscreen());
        });
        bar.addView(mPlayBtn);
        bar.addView(mSeekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(mTimeText);
        bar.addView(mScaleBtn);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private static TextView button(Context context) {
        TextView btn = new TextView(context);
        btn.setTextColor(Color.WHITE);
        btn.setTextSize(18);
        // 10 dp converted to pixels, e.g. 30 px at density 3.
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        btn.setPadding(pad, pad, pad, pad);
        return btn;
    }

    void setVideoView(UniversalVideoView videoView) {
        mVideoView = videoView;
        update();
    }

    /** Shows the current state of the video and keeps ticking while it plays. */
    void update() {
        if (mVideoView == null) return;
        boolean playing = mVideoView.isPlaying();
        mPlayBtn.setText(playing ? "\u275A\u275A" : "\u25B6");
        // A negative duration is treated as 0, which keeps the bar at the start and shows 00:00 as
        // the total.
        int duration = Math.max(mVideoView.getDuration(), 0);
        int position = mVideoView.getCurrentPosition();
        // Inverse of the seek mapping: 45000 ms of 90000 ms gives 500.
        mSeekBar.setProgress(duration > 0 ? (int) ((long) position * 1000 / duration) : 0);
        mTimeText.setText(format(position) + "/" + format(duration));
        // Clears pending ticks so a paused video stops refreshing, then schedules the next one a
        // second ahead while playing.
        removeCallbacks(mTicker);
        if (playing) postDelayed(mTicker, 1000);
    }

    private static String format(int millis) {
        // Whole seconds as mm:ss: 125000 ms gives 02:05. Minutes do not roll over into hours, so
        // 100 minutes shows as 100:00.
        int seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the once-a-second refresh so it does not keep running after the bar is detached.
        removeCallbacks(mTicker);
    }
}
