package com.smart.system.videoplayer;

import java.util.HashMap;

/**
 * What a SmartAbsVideoView plays: the url, its title (shown unless hidden), the duration the feed
 * gives for it (seconds), headers, looping, and whether the "related" button is offered.
 */
public class SmartDataSource {
    public String url;
    public String title;
    public boolean hideTitle;
    /**
     * Seconds, as given by the feed.
     */
    public long duration;
    /**
     * Copied by cloneMe, so headers can change on a clone alone.
     */
    public HashMap<String, String> headerMap = new HashMap<>();
    public boolean looping = false;
    public boolean supportRelation;
    public Object[] objects;

    public SmartDataSource(String url) {
        this(url, null, false, 0);
    }

    public SmartDataSource(String url, String title, boolean hideTitle, long duration) {
        this.url = url;
        this.title = title;
        this.hideTitle = hideTitle;
        this.duration = duration;
    }

    public SmartDataSource setSupportRelation(boolean supportRelation) {
        this.supportRelation = supportRelation;
        return this;
    }

    public String getCurrentUrl() {
        return url;
    }

    /**
     * Exact equals with url; null never matches.
     */
    public boolean containsTheUrl(Object object) {
        return object != null && object.equals(url);
    }

    public SmartDataSource cloneMe() {
        SmartDataSource ds = new SmartDataSource(url, title, hideTitle, duration);
        ds.headerMap = new HashMap<>(headerMap);
        ds.looping = looping;
        ds.supportRelation = supportRelation;
        // The array is shared with the clone, not copied.
        ds.objects = objects;
        return ds;
    }
}
