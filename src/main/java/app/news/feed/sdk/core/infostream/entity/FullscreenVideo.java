/*
 * Carries what a full-screen video view needs from a feed item: the video's title, play URL,
 * thumbnail and duration, plus ad slot ids and delay settings for several ad areas around or
 * inside the video. Callers fill it by chaining the fluent setters, each of which stores its
 * argument unchanged with no validation and returns the same instance, and read the values back
 * through the matching getters. It implements Serializable and carries @Keep, so it can go through
 * Java serialization and its class and members are not removed or renamed by code shrinking.
 */
package app.news.feed.sdk.core.infostream.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 信息流视频播放铺满全屏所需数据信息
 */
@Keep
public class FullscreenVideo implements Serializable {
    private String posId;// 广告位ID
    private String channelId;
    private String vTitle;//视频标题
    private String vPlayUrl;//视频播放地址
    private String vThumbUrl;//视频缩略图
    /**
     * Ad slot ids for the top and bottom ad areas; null until set, and no setter rejects null or
     * empty ids.
     */
    private String topAdId;
    private String bottomAdId;
    private String vInnerLandAdId;// 横版广告
    private String vInnerPortAdId;// 竖版广告
    /**
     * Free-form string passed through untouched; nothing in this class reads or interprets it.
     */
    private String itemClickArea;
    /**
     * Duration is stored as given; the class does not fix its unit, so keep it consistent with
     * whatever the producer of the value uses.
     */
    private long vDuration;
    /**
     * Every delay field starts at zero, so any delay a caller never sets reads back as 0 rather
     * than as unset.
     */
    private int bottomAdDelay = 0;
    private int topAdDelay = 0;
    /**
     * Repeat delay for the bottom ad; set independently of bottomAdDelay, and no code here relates
     * the two.
     */
    private int bottomAdRepeatDelay = 0;
    private String tinyAdId;//小广告位id
    /**
     * Delay settings for the tiny ad slot, zero by default like the other delays.
     */
    private int tinyAdDelay = 0;
    private int tinyAdRepeatDelay = 0;


    /**
     * Returns this so a full object can be built in one chained expression, such as new
     * FullscreenVideo().setPosId(p).setvPlayUrl(u).
     */
    public FullscreenVideo setItemClickArea(String ic) {
        itemClickArea = ic;
        return this;
    }

    public FullscreenVideo setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public FullscreenVideo setPosId(String posId) {
        this.posId = posId;
        return this;
    }

    public FullscreenVideo setvTitle(String vTitle) {
        this.vTitle = vTitle;
        return this;
    }

    public FullscreenVideo setvPlayUrl(String vPlayUrl) {
        this.vPlayUrl = vPlayUrl;
        return this;
    }

    public FullscreenVideo setvDuration(long vDuration) {
        this.vDuration = vDuration;
        return this;
    }

    public FullscreenVideo setBottomAdId(String bottomAdId) {
        this.bottomAdId = bottomAdId;
        return this;
    }

    public FullscreenVideo setTopAdId(String topAdId) {
        this.topAdId = topAdId;
        return this;
    }

    public FullscreenVideo setBottomAdRepeatDelay(int bottomAdRepeatDelay) {
        this.bottomAdRepeatDelay = bottomAdRepeatDelay;
        return this;
    }

    public FullscreenVideo setvInnerLandAdId(String vInnerLandAdId) {
        this.vInnerLandAdId = vInnerLandAdId;
        return this;
    }

    public FullscreenVideo setvInnerPortAdId(String vInnerPortAdId) {
        this.vInnerPortAdId = vInnerPortAdId;
        return this;
    }

    public FullscreenVideo setBottomAdDelay(int bottomAdDelay) {
        this.bottomAdDelay = bottomAdDelay;
        return this;
    }

    public FullscreenVideo setTopAdDelay(int topAdDelay) {
        this.topAdDelay = topAdDelay;
        return this;
    }

    public FullscreenVideo setvThumbUrl(String vThumbUrl) {
        this.vThumbUrl = vThumbUrl;
        return this;
    }

    public FullscreenVideo setTinyAdDelay(int tinyAdDelay) {
        this.tinyAdDelay = tinyAdDelay;
        return this;
    }

    public FullscreenVideo setTinyAdRepeatDelay(int tinyAdRepeatDelay) {
        this.tinyAdRepeatDelay = tinyAdRepeatDelay;
        return this;
    }

    //小广告位id
    public FullscreenVideo setTinyAdId(String tinyAdId) {
        this.tinyAdId = tinyAdId;
        return this;
    }

    public String getvTitle() {
        return vTitle;
    }

    public String getvPlayUrl() {
        return vPlayUrl;
    }

    public long getvDuration() {
        return vDuration;
    }

    public String getBottomAdId() {
        return bottomAdId;
    }

    public String getTopAdId() {
        return topAdId;
    }

    public int getBottomAdDelay() {
        return bottomAdDelay;
    }

    public int getTopAdDelay() {
        return topAdDelay;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getPosId() {
        return posId;
    }

    public String getvThumbUrl() {
        return vThumbUrl;
    }

    public String getItemClickArea() {
        return itemClickArea;
    }

    public String getvInnerLandAdId() {
        return vInnerLandAdId;
    }

    public String getvInnerPortAdId() {
        return vInnerPortAdId;
    }

    public int getBottomAdRepeatDelay() {
        return bottomAdRepeatDelay;
    }

    public int getTinyAdDelay() {
        return tinyAdDelay;
    }

    public int getTinyAdRepeatDelay() {
        return tinyAdRepeatDelay;
    }

    public String getTinyAdId() {
        return tinyAdId;
    }

    @Override
    public String toString() {
        // Lists every field; string fields are wrapped in single quotes, so a null value prints as
        // 'null', which is not the same as an empty ''.
        return "FullscreenVideo{" + "posId='" + posId + '\'' + ", channelId='" + channelId + '\'' + ", vTitle='" + vTitle + '\'' + ", vPlayUrl='" + vPlayUrl + '\''
                + ", vThumbUrl='" + vThumbUrl + '\'' + ", topAdId='" + topAdId + '\'' + ", bottomAdId='" + bottomAdId + '\'' + ", vInnerLandAdId='" + vInnerLandAdId + '\''
                + ", vInnerPortAdId='" + vInnerPortAdId + '\'' + ", itemClickArea='" + itemClickArea + '\'' + ", vDuration=" + vDuration + ", bottomAdDelay=" + bottomAdDelay + ", topAdDelay=" + topAdDelay
                + ", bottomAdRepeatDelay=" + bottomAdRepeatDelay + ", tinyAdId='" + tinyAdId + '\'' + ", tinyAdDelay=" + tinyAdDelay + ", tinyAdRepeatDelay=" + tinyAdRepeatDelay + '}';
    }
}
