package com.smart.system.videoplayer.videocache;

/**
 * How many bytes the cache has handled for one url.
 */
public class UrlLogger {
    private final String mUrl;
    private long mCount;

    public UrlLogger(String url) {
        mUrl = url;
    }

    /**
     * The total starts at 0 and is changed only here, by adding count.
     */
    public void increaseCount(long count) {
        mCount += count;
    }

    public long getCount() {
        return mCount;
    }

    public String getUrl() {
        return mUrl;
    }

    @Override
    public String toString() {
        return "UrlLogger{url='" + mUrl + "', count=" + mCount + '}';
    }
}
