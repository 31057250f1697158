/*
 * Immutable, serializable holder of one video address: the source URL, whether it is a redirect
 * link, the URL obtained after following it, and timestamps for the last check and for expiry.
 */
package com.smart.system.infostream.ui.newscard;

import java.io.Serializable;

public class VideoUrlBean implements Serializable {

    /**
     * 视频地址
     */
    private final String videoUrlSource;
    /**
     * 是否是302链接
     */
    private final boolean redirect;
    /**
     * 302链接请求后的链接
     */
    private final String reportUrl;
    /**
     * 最后一次检查视频地址时间
     */
    private final long lastCheckTimestamp;
    /**
     * 过期时间
     */
    private final long expiredTimestamp;
    /**
     * 构造方法
     * @param url              视频链接
     * @param isRedirect       是否是302链接
     * @param reportUrl        302报告链接
     * @param checkTimeMills   最后一次检查时间
     * @param expiredTimestamp 过期时间
     */
    public VideoUrlBean(String url, boolean isRedirect, String reportUrl, long checkTimeMills, long expiredTimestamp) {
        // Argument order differs from field order: the redirect flag comes second and the report
        // URL third.
        this.videoUrlSource = url;
        this.reportUrl = reportUrl;
        this.redirect = isRedirect;
        this.lastCheckTimestamp = checkTimeMills;
        this.expiredTimestamp = expiredTimestamp;
    }

    /**
     * The bean never compares this with the check time, so any expiry decision is made outside it.
     */
    public long getExpiredTimestamp() {
        return expiredTimestamp;
    }


    public long getLastCheckTimestamp() {
        return lastCheckTimestamp;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public String getVideoUrlSource() {
        return videoUrlSource;
    }

    public boolean isRedirect() {
        return redirect;
    }

    @Override
    public String toString() {
        // Includes all five fields, so the URLs appear wherever this object is logged.
        return "VideoUrlBean{" +
                "videoUrlSource='" + videoUrlSource + '\'' +
                ", redirect=" + redirect +
                ", reportUrl='" + reportUrl + '\'' +
                ", lastCheckTimestamp=" + lastCheckTimestamp +
                ", expiredTimestamp=" + expiredTimestamp +
                '}';
    }

}
