/*
 * Wraps the platform VideoView so that every start, pause and full-screen change both notifies the
 * VideoViewCallback and calls update on the linked UniversalMediaController. The MediaPlayer is
 * only known from the prepared listener. Callbacks fired before preparation or after closePlayer
 * therefore receive null. Buffering start and end arrive through the info listener and go only to
 * the callback.
 */
package com.teltalor.gallery.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView driven by a {@link UniversalMediaController}, reporting play, pause, buffering and
 * full-screen changes to its {@link VideoViewCallback}.
 */
public class UniversalVideoView extends VideoView {

    public interface VideoViewCallback {
        void onScaleChange(boolean isLandscape);

        void onPause(MediaPlayer mediaPlayer);

        void onStart(MediaPlayer mediaPlayer);

        void onBufferingStart(MediaPlayer mediaPlayer);

        void onBufferingEnd(MediaPlayer mediaPlayer);
    }

    private UniversalMediaController mController;
    private VideoViewCallback mCallback;
    private MediaPlayer mMediaPlayer;
    private boolean mFullscreen;

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // On prepared, keeps the player for later callbacks and lets the controller show the
        // duration, which is now known.
        setOnPreparedListener(mp -> {
            mMediaPlayer = mp;
            if (mController != null) mController.update();
        });
        setOnInfoListener((mp, what, extra) -> {
            if (mCallback != null) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) mCallback.onBufferingStart(mp);
                else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) mCallback.onBufferingEnd(mp);
            }
            return false;
        });
    }

    public void setMediaController(UniversalMediaController controller) {
        mController = controller;
        // Links both ways. The controller must not be null, since it is told about this view at
        // once and refreshed.
        controller.setVideoView(this);
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        mCallback = callback;
    }

    @Override
    public void start() {
        super.start();
        if (mCallback != null) mCallback.onStart(mMediaPlayer);
        if (mController != null) mController.update();
    }

    @Override
    public void pause() {
        super.pause();
        if (mCallback != null) mCallback.onPause(mMediaPlayer);
        if (mController != null) mController.update();
    }

    public boolean isFullscreen() {
        return mFullscreen;
    }

    /** Full screen turns the activity to landscape, leaving it turns back to portrait. */
    public void setFullscreen(boolean fullscreen) {
        mFullscreen = fullscreen;
        // With a context that is not an activity the orientation is left alone, yet the flag,
        // callback and controller still change.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(fullscreen
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (mCallback != null) mCallback.onScaleChange(fullscreen);
        if (mController != null) mController.update();
    }

    public void closePlayer() {
        stopPlayback();
        // Cleared so that later start or pause callbacks receive null instead of the stopped
        // player.
        mMediaPlayer = null;
    }
}
