package com.smart.system.videoplayer.videoplayer.player;

import java.util.HashMap;
import java.util.Map;

/**
 * What a VideoView plays: the url to open (and the url it came from), request headers, a tag
 * object the caller reads back in state callbacks, extras, and the play-time record of this source.
 */
public class DataSource {
    private String mUrl;
    private String mOriginalUrl;
    private Map<String, String> mHeaders;
    private Object mTag;
    private Map<String, Object> mExtras;
    /**
     * One record per DataSource object, never replaced, so reusing the same object for another
     * play keeps adding to it.
     */
    private final PlayerBehaviorAnalysis mPlayerBehaviorAnalysis = new PlayerBehaviorAnalysis();

    public static DataSource obtain() {
        return new DataSource();
    }

    /**
     * The original url is set to the same value.
     */
    public DataSource setUrl(String url) {
        return setUrl(url, url);
    }

    public DataSource setUrl(String url, String originalUrl) {
        mUrl = url;
        mOriginalUrl = originalUrl;
        return this;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getOriginalUrl() {
        return mOriginalUrl;
    }

    /**
     * The map is kept as given, not copied, so later changes by the caller show here.
     */
    public DataSource setHeaders(Map<String, String> headers) {
        mHeaders = headers;
        return this;
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    public DataSource setTag(Object tag) {
        mTag = tag;
        return this;
    }

    public Object getTag() {
        return mTag;
    }

    public DataSource setExtras(Map<String, Object> extras) {
        mExtras = extras;
        return this;
    }

    public Map<String, Object> getExtras() {
        return mExtras;
    }

    /**
     * Creates a HashMap on first use; after setExtras, writes go into the caller's map.
     */
    public DataSource putExtra(String key, Object value) {
        if (mExtras == null) {
            mExtras = new HashMap<>();
        }
        mExtras.put(key, value);
        return this;
    }

    public PlayerBehaviorAnalysis getPlayerBehaviorAnalysis() {
        return mPlayerBehaviorAnalysis;
    }

    @Override
    public String toString() {
        return "DataSource{url='" + mUrl + "', tag=" + mTag + '}';
    }
}
