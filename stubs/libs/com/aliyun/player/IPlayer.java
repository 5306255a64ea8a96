// Stand-in for the Aliyun player SDK (com.aliyun.player): player controls, the player states and
// the listener they are reported to.
package com.aliyun.player;

public interface IPlayer {

    int idle = 0;
    int initalized = 1;
    int prepared = 2;
    int started = 3;
    int paused = 4;
    int stopped = 5;
    /**
     * No completion state (6) here, unlike the SDK's IPlayer.
     */
    int error = 7;

    interface OnStateChangedListener {
        void onStateChanged(int newState);
    }

    void setOnStateChangedListener(OnStateChangedListener listener);

    void setAutoPlay(boolean autoPlay);

    void prepare();

    void start();

    void pause();

    void stop();

    void release();
}
