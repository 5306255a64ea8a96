// Stand-in for the Aliyun player UI module (com.aliyun.svideo.common.widget.AliyunVodPlayerView):
// a FrameLayout with a cover image and a title-bar back button over an AliPlayer that renders
// nothing. It hands its source to the player, prepares it, plays it while resumed when auto play
// is on, pauses it when stopped and releases it when destroyed. Views given in the layout as its
// children (e.g. the title bar's download icon) are shown above the cover.
package com.aliyun.svideo.common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.aliyun.svideo.common.AliyunScreenMode;
import com.bumptech.glide.Glide;

public class AliyunVodPlayerView extends FrameLayout {

    /** Colour of the player controls; the stand-in has none to colour. */
    public enum Theme {
        /**
         * Only Blue exists here; the module's Theme also offers Green, Orange and Red.
         */
        Blue
    }

    private final AliPlayer mPlayer;
    private final ImageView mCoverView;
    private final TextView mBackBtn;
    private boolean mAutoPlay;
    private AliyunScreenMode mScreenMode = AliyunScreenMode.Small;

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mPlayer = AliPlayerFactory.createAliPlayer(context);

        mCoverView = new ImageView(context);
        mCoverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mCoverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mBackBtn = new TextView(context);
        mBackBtn.setText("\u2190");
        mBackBtn.setTextColor(Color.WHITE);
        mBackBtn.setTextSize(22);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        mBackBtn.setPadding(pad, pad, pad, pad);
        mBackBtn.setVisibility(GONE);
        mBackBtn.setOnClickListener(v -> {
            if (mScreenMode == AliyunScreenMode.Full) {
                changeScreenMode(AliyunScreenMode.Small, false);
            } else if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
        addView(mBackBtn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.START));
    }

    public void setTitleBarBackBtnShow(boolean show) {
        mBackBtn.setVisibility(show ? VISIBLE : GONE);
    }

    public void setTheme(Theme theme) {
    }

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        mPlayer.setAutoPlay(autoPlay);
    }

    /** Marks the source as a local file; the stand-in treats local and remote sources alike. */
    public void setLocalFile(boolean isLocalFile) {
    }

    public void setLocalSource(UrlSource source) {
        mPlayer.setDataSource(source);
        mPlayer.prepare();
    }

    public void setAuthInfo(VidAuth vidAuth) {
        mPlayer.setDataSource(vidAuth);
        mPlayer.prepare();
    }

    public void setCoverUri(String uri) {
        Glide.with(getContext()).load(uri).into(mCoverView);
    }

    /** Full turns the host activity to landscape (reversed when asked), Small back to portrait. */
    public void changeScreenMode(AliyunScreenMode mode, boolean isReverse) {
        mScreenMode = mode;
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(mode == AliyunScreenMode.Full
                    ? (isReverse ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                    : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /** Back in full screen goes back to the small mode and returns false, so the host stays open. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mScreenMode == AliyunScreenMode.Full && keyCode == KeyEvent.KEYCODE_BACK) {
            changeScreenMode(AliyunScreenMode.Small, false);
            return false;
        }
        return true;
    }

    public void onResume() {
        if (mAutoPlay) mPlayer.start();
    }

    public void onStop() {
        mPlayer.pause();
    }

    public void onDestroy() {
        mPlayer.stop();
        mPlayer.release();
    }
}
