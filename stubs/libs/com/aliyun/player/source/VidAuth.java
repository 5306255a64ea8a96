// Stand-in for the Aliyun player SDK (com.aliyun.player): a VOD source given by video id and play
// auth.
package com.aliyun.player.source;

public class VidAuth {

    private String mVid;
    private String mPlayAuth;

    public String getVid() {
        return mVid;
    }

    public void setVid(String vid) {
        mVid = vid;
    }

    public String getPlayAuth() {
        return mPlayAuth;
    }

    public void setPlayAuth(String playAuth) {
        mPlayAuth = playAuth;
    }
}
