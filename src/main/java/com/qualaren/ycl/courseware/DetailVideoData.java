/*
 * Gathers what the video row needs as public fields: thumbnail and video URLs, the AliPlayer, its
 * VidAuth, a video id and a play auth string; all start null.
 */
package com.qualaren.ycl.courseware;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.source.VidAuth;

/**
 * The video row. Without a player (no video id on the courseware) the row shows that there is no
 * video.
 */
public class DetailVideoData extends DetailBaseData {
    public String thumbsUrl;
    public String videoUrl;
    public AliPlayer player;
    public VidAuth vidAuth;
    public String videoAuthId;
    public String playAuth;
}
