// Stand-in for the Aliyun player SDK (com.aliyun.player): a player that takes a URL or VidAuth
// source (see AliPlayerFactory).
package com.aliyun.player;

import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;

/**
 * Only URL and VidAuth sources; the SDK also accepts VidSts and others.
 */
public interface AliPlayer extends IPlayer {

    void setDataSource(UrlSource source);

    void setDataSource(VidAuth source);
}
