package com.smart.system.videoplayer.videocache;

/**
 * A url to play and how it was made: "rawUrl" (the source itself) or "proxyUrl" (through the
 * local cache proxy).
 */
public class VideoUrl {
    private final String mUrl;
    private final String mUrlType;

    /**
     * Both values are kept as given. Nothing checks that urlType is one of the two names above.
     */
    public VideoUrl(String url, String urlType) {
        mUrl = url;
        mUrlType = urlType;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getUrlType() {
        return mUrlType;
    }

    @Override
    public String toString() {
        return "VideoUrl{" + mUrlType + ": " + mUrl + '}';
    }
}
