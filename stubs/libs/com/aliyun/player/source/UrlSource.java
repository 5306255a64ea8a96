// Stand-in for the Aliyun player SDK (com.aliyun.player): a source played from a URL or local path.
package com.aliyun.player.source;

public class UrlSource {

    private String mUri;

    public String getUri() {
        return mUri;
    }

    public void setUri(String uri) {
        mUri = uri;
    }
}
