/*
 * Records one news item's exposure: its ID, its title and the exposure time as a long. The fields
 * are public and also have plain getters and setters, and the class is Serializable with a fixed
 * version ID.
 */
package com.smart.system.infostream.entity;

import java.io.Serializable;

public class ExpNewsBean implements Serializable {

    public String newsId;
    public String title;
    public long expTime; // 曝光时间

    /**
     * Sets all three fields at once. The no-arg form leaves them null and 0 for the setters to
     * fill.
     */
    public ExpNewsBean(String newsId, String title, long expTime) {
        this.newsId = newsId;
        this.title = title;
        this.expTime = expTime;
    }

    public ExpNewsBean() {
    }

    public long getExpTime() {
        return expTime;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getTitle() {
        return title;
    }

    public void setExpTime(long expTime) {
        this.expTime = expTime;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "ExpNewsBean{" +
                "newsId='" + newsId + '\'' +
                ", title='" + title + '\'' +
                ", expTime=" + expTime +
                '}';
    }

    /**
     * A fixed ID keeps serialized instances readable after compatible class changes, instead of
     * relying on a computed one.
     */
    private static final long serialVersionUID = 536871008;
}
