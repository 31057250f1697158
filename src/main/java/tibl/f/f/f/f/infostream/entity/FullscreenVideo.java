/*
 * A serializable value object for one fullscreen video item: position and channel ids, title, play
 * and thumbnail URLs, duration, and the ids and timing values for the top, bottom, tiny and
 * in-stream ad slots. Every setter stores its argument and returns the same instance, so one chain
 * of calls can build a whole object. Nothing here checks the fields or links them to each other,
 * and toString writes them all out for logging.
 */
package tibl.f.f.f.f.infostream.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Keep tells code shrinking tools to leave this class and its members under their declared names,
 * so field and accessor names stay as written in release builds.
 */
@Keep
public class FullscreenVideo implements Serializable {
    /**
     * Every String field starts as null and stays null until its setter runs; no setter rejects
     * null or empty text.
     */
    private String posId;
    private String channelId;
    private String vTitle;
    private String vPlayUrl;
    private String vThumbUrl;
    private String topAdId;
    private String bottomAdId;
    private String vInnerLandAdId;//内流横屏广告id
    private String vInnerPortAdId;//内流竖屏广告id
    private String itemClickArea;//视频内流点击区域配置
    /**
     * Defaults to 0 until set; this class fixes no time unit for it.
     */
    private long vDuration;
    /**
     * The delay and repeat fields start at 0, and their setters store any int unchanged.
     */
    private int bottomAdDelay = 0;//广告开始延迟
    private int topAdDelay = 0;//广告开始延迟
    /**
     * Only the bottom and tiny slots have a repeat interval; the top slot has only a start delay.
     */
    private int bottomAdRepeatDelay = 0;//广告重复展示间隔
    private String tinyAdId;
    private int tinyAdDelay = 0;//广告开始延迟
    private int tinyAdRepeatDelay = 0;//广告重复展示间隔

    /**
     * Getters return the stored field as is, so an unset value reads as null for text or 0 for
     * numbers.
     */
    public String getPosId() {
        return posId;
    }

    /**
     * Returns this, so new FullscreenVideo().setPosId(p).setChannelId(c) yields one object with
     * both fields set.
     */
    public FullscreenVideo setPosId(String posId) {
        this.posId = posId;
        return this;
    }

    public String getChannelId() {
        return channelId;
    }

    public FullscreenVideo setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public String getvTitle() {
        return vTitle;
    }

    public FullscreenVideo setvTitle(String vTitle) {
        this.vTitle = vTitle;
        return this;
    }

    public String getvPlayUrl() {
        return vPlayUrl;
    }

    public FullscreenVideo setvPlayUrl(String vPlayUrl) {
        this.vPlayUrl = vPlayUrl;
        return this;
    }

    public String getvThumbUrl() {
        return vThumbUrl;
    }

    public FullscreenVideo setvThumbUrl(String vThumbUrl) {
        this.vThumbUrl = vThumbUrl;
        return this;
    }

    public String getTopAdId() {
        return topAdId;
    }

    public FullscreenVideo setTopAdId(String topAdId) {
        this.topAdId = topAdId;
        return this;
    }

    public String getBottomAdId() {
        return bottomAdId;
    }

    public FullscreenVideo setBottomAdId(String bottomAdId) {
        this.bottomAdId = bottomAdId;
        return this;
    }

    public String getvInnerLandAdId() {
        return vInnerLandAdId;
    }

    public FullscreenVideo setvInnerLandAdId(String vInnerLandAdId) {
        this.vInnerLandAdId = vInnerLandAdId;
        return this;
    }

    public String getvInnerPortAdId() {
        return vInnerPortAdId;
    }

    public FullscreenVideo setvInnerPortAdId(String vInnerPortAdId) {
        this.vInnerPortAdId = vInnerPortAdId;
        return this;
    }

    public String getItemClickArea() {
        return itemClickArea;
    }

    public FullscreenVideo setItemClickArea(String itemClickArea) {
        this.itemClickArea = itemClickArea;
        return this;
    }

    public long getvDuration() {
        return vDuration;
    }

    public FullscreenVideo setvDuration(long vDuration) {
        this.vDuration = vDuration;
        return this;
    }

    public int getBottomAdDelay() {
        return bottomAdDelay;
    }

    public FullscreenVideo setBottomAdDelay(int bottomAdDelay) {
        this.bottomAdDelay = bottomAdDelay;
        return this;
    }

    public int getTopAdDelay() {
        return topAdDelay;
    }

    public FullscreenVideo setTopAdDelay(int topAdDelay) {
        this.topAdDelay = topAdDelay;
        return this;
    }

    public int getBottomAdRepeatDelay() {
        return bottomAdRepeatDelay;
    }

    public FullscreenVideo setBottomAdRepeatDelay(int bottomAdRepeatDelay) {
        this.bottomAdRepeatDelay = bottomAdRepeatDelay;
        return this;
    }

    public String getTinyAdId() {
        return tinyAdId;
    }

    /**
     * The parameter name differs from the field, but the value goes into tinyAdId, the field that
     * getTinyAdId reads.
     */
    public FullscreenVideo setTinyAdId(String ttTingAdId) {
        this.tinyAdId = ttTingAdId;
        return this;
    }

    public int getTinyAdDelay() {
        return tinyAdDelay;
    }

    public FullscreenVideo setTinyAdDelay(int tinyAdDelay) {
        this.tinyAdDelay = tinyAdDelay;
        return this;
    }

    public int getTinyAdRepeatDelay() {
        return tinyAdRepeatDelay;
    }

    public FullscreenVideo setTinyAdRepeatDelay(int tinyAdRepeatDelay) {
        this.tinyAdRepeatDelay = tinyAdRepeatDelay;
        return this;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are not, so an unset title prints
        // as vTitle='null' while an unset duration prints as vDuration=0.
        return "FullscreenVideo{" +
                "posId='" + posId + '\'' +
                ", channelId='" + channelId + '\'' +
                ", vTitle='" + vTitle + '\'' +
                ", vPlayUrl='" + vPlayUrl + '\'' +
                ", vThumbUrl='" + vThumbUrl + '\'' +
                ", topAdId='" + topAdId + '\'' +
                ", bottomAdId='" + bottomAdId + '\'' +
                ", vInnerLandAdId='" + vInnerLandAdId + '\'' +
                ", vInnerPortAdId='" + vInnerPortAdId + '\'' +
                ", itemClickArea='" + itemClickArea + '\'' +
                ", vDuration=" + vDuration +
                ", bottomAdDelay=" + bottomAdDelay +
                ", topAdDelay=" + topAdDelay +
                ", bottomAdRepeatDelay=" + bottomAdRepeatDelay +
                ", tinyAdId='" + tinyAdId + '\'' +
                ", tinyAdDelay=" + tinyAdDelay +
                ", tinyAdRepeatDelay=" + tinyAdRepeatDelay +
                '}';
    }
}
