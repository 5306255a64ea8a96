// Stand-in for the Aliyun player SDK (com.aliyun.player): makes players that decode and render
// nothing. A player takes its source, checks that the source names something to play, and moves
// through the player states (prepare, start, pause, stop), reporting each to its listener.
package com.aliyun.player;

import android.content.Context;
import android.text.TextUtils;

import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;

public class AliPlayerFactory {

    public static AliPlayer createAliPlayer(Context context) {
        return new StandInPlayer();
    }

    private static class StandInPlayer implements AliPlayer {
        private OnStateChangedListener mListener;
        private boolean mAutoPlay;
        private boolean mSourceValid;
        private int mState = idle;

        @Override
        public void setDataSource(UrlSource source) {
            mSourceValid = source != null && !TextUtils.isEmpty(source.getUri());
            moveTo(initalized);
        }

        @Override
        public void setDataSource(VidAuth source) {
            mSourceValid = source != null && !TextUtils.isEmpty(source.getVid())
                    && !TextUtils.isEmpty(source.getPlayAuth());
            moveTo(initalized);
        }

        @Override
        public void setOnStateChangedListener(OnStateChangedListener listener) {
            mListener = listener;
        }

        @Override
        public void setAutoPlay(boolean autoPlay) {
            mAutoPlay = autoPlay;
        }

        @Override
        public void prepare() {
            if (mState != initalized && mState != stopped) return;
            if (!mSourceValid) {
                moveTo(error);
                return;
            }
            // prepare reports prepared at once on the caller's thread, while the SDK prepares
            // asynchronously and reports it later.
            moveTo(prepared);
            if (mAutoPlay) start();
        }

        @Override
        public void start() {
            // Playback never reaches the completion state here, which the SDK reports at a
            // stream's end.
            if (mState == prepared || mState == paused) moveTo(started);
        }

        @Override
        public void pause() {
            if (mState == started) moveTo(paused);
        }

        @Override
        public void stop() {
            if (mState == prepared || mState == started || mState == paused) moveTo(stopped);
        }

        @Override
        public void release() {
            mState = idle;
            mListener = null;
        }

        private void moveTo(int state) {
            mState = state;
            if (mListener != null) mListener.onStateChanged(state);
        }
    }
}
