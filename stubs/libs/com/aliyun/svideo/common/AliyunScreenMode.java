// Stand-in for the Aliyun player UI module (com.aliyun.svideo.common): the player view's screen
// modes, inline (Small) or full screen in landscape (Full).
package com.aliyun.svideo.common;

public enum AliyunScreenMode {
    Small,
    Full
}
