/*
 * Describes one full-screen video item: its ad position and channel, title, play and thumbnail
 * URLs, click area and duration, plus IDs and timing for top, bottom, inner landscape and
 * portrait, and tiny ads. Each setter stores one field and returns this, so an instance is built
 * by chaining, e.g. new FullscreenVideo().setvTitle(t).setvPlayUrl(u). Each getter reads one field
 * back. String fields stay null and numeric fields stay 0 until set. The class is Serializable
 * with no declared version ID, so adding or removing fields changes the computed one.
 */
package com.smart.system.infostream.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 全屏视频的数据信息
 */
@Keep
public class FullscreenVideo implements Serializable {
    // 全屏视频的广告位id
    private String posId;
    // 视频关联channelId
    private String channelId;

    // 视频标题
    private String vTitle;
    // 视频播放地址
    private String vPlayUrl;
    // 视频缩略图地址
    private String vThumbUrl;
    // 顶部广告id
    private String topAdId;
    // 底部广告id
    private String bottomAdId;
    // 横屏内嵌广告id
    private String vInnerLandAdId;
    // 竖屏内嵌广告id
    private String vInnerPortAdId;

    // 视频条目点击区域
    private String itemClickArea;
    // 视频播放总时间
    private long vDuration;

    // 底部广告显示延时
    private int bottomAdDelay = 0;
    // 顶部广告显示延时
    private int topAdDelay = 0;
    // 定时重新加载广告间隔
    private int bottomAdRepeatDelay = 0;

    // 小广告位ID
    private String tinyAdId;
    // 小广告显示延时
    private int tinyAdDelay = 0;
    // 小广告重新加载间隔
    private int tinyAdRepeatDelay = 0;

    /**
     * Reads 0 until setBottomAdDelay is called, because the initializer and the int default agree.
     */
    public int getBottomAdDelay() {
        return bottomAdDelay;
    }

    /**
     * Null unless setBottomAdId was called, since no initializer is given.
     */
    public String getBottomAdId() {
        return bottomAdId;
    }

    public int getBottomAdRepeatDelay() {
        return bottomAdRepeatDelay;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getItemClickArea() {
        return itemClickArea;
    }

    /**
     * Returns whatever setPosId stored, or null if it was never called.
     */
    public String getPosId() {
        return posId;
    }

    public int getTinyAdDelay() {
        return tinyAdDelay;
    }

    public String getTinyAdId() {
        return tinyAdId;
    }

    public int getTinyAdRepeatDelay() {
        return tinyAdRepeatDelay;
    }

    public int getTopAdDelay() {
        return topAdDelay;
    }

    public String getTopAdId() {
        return topAdId;
    }

    /**
     * A long that reads 0 until setvDuration is called.
     */
    public long getvDuration() {
        return vDuration;
    }

    /**
     * Kept separate from the portrait ID, so the landscape and portrait inner ads can hold
     * different values.
     */
    public String getvInnerLandAdId() {
        return vInnerLandAdId;
    }

    public String getvInnerPortAdId() {
        return vInnerPortAdId;
    }

    public String getvPlayUrl() {
        return vPlayUrl;
    }

    public String getvThumbUrl() {
        return vThumbUrl;
    }

    public String getvTitle() {
        return vTitle;
    }

    /**
     * Returns this instead of void so calls can chain. Like every setter below, it overwrites the
     * field without checking, so null or negative values pass through.
     */
    public FullscreenVideo setBottomAdDelay(int bottomAdDelay) {
        this.bottomAdDelay = bottomAdDelay;
        return this;
    }

    public FullscreenVideo setBottomAdId(String bottomAdId) {
        this.bottomAdId = bottomAdId;
        return this;
    }

    public FullscreenVideo setBottomAdRepeatDelay(int bottomAdRepeatDelay) {
        this.bottomAdRepeatDelay = bottomAdRepeatDelay;
        return this;
    }

    /**
     * Chains like the other setters, e.g. setChannelId(c).setPosId(p) leaves both fields set on
     * the same instance.
     */
    public FullscreenVideo setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public FullscreenVideo setItemClickArea(String itemClickArea) {
        this.itemClickArea = itemClickArea;
        return this;
    }

    public FullscreenVideo setPosId(String posId) {
        this.posId = posId;
        return this;
    }

    /**
     * Stores the value as given, and a later call replaces it.
     */
    public FullscreenVideo setTinyAdDelay(int tinyAdDelay) {
        this.tinyAdDelay = tinyAdDelay;
        return this;
    }

    public FullscreenVideo setTinyAdId(String tinyAdId) {
        this.tinyAdId = tinyAdId;
        return this;
    }

    public FullscreenVideo setTinyAdRepeatDelay(int tinyAdRepeatDelay) {
        this.tinyAdRepeatDelay = tinyAdRepeatDelay;
        return this;
    }

    public FullscreenVideo setTopAdDelay(int topAdDelay) {
        this.topAdDelay = topAdDelay;
        return this;
    }

    public FullscreenVideo setTopAdId(String topAdId) {
        this.topAdId = topAdId;
        return this;
    }

    /**
     * Takes a long, matching the field's type.
     */
    public FullscreenVideo setvDuration(long vDuration) {
        this.vDuration = vDuration;
        return this;
    }

    /**
     * Sets only the landscape inner ID; the portrait ID stays as it was.
     */
    public FullscreenVideo setvInnerLandAdId(String vInnerLandAdId) {
        this.vInnerLandAdId = vInnerLandAdId;
        return this;
    }

    /**
     * Sets only the portrait inner ID; the landscape ID stays as it was.
     */
    public FullscreenVideo setvInnerPortAdId(String vInnerPortAdId) {
        this.vInnerPortAdId = vInnerPortAdId;
        return this;
    }

    public FullscreenVideo setvPlayUrl(String vPlayUrl) {
        this.vPlayUrl = vPlayUrl;
        return this;
    }

    public FullscreenVideo setvThumbUrl(String vThumbUrl) {
        this.vThumbUrl = vThumbUrl;
        return this;
    }

    public FullscreenVideo setvTitle(String vTitle) {
        this.vTitle = vTitle;
        return this;
    }

    /**
     * Lists all 17 fields in declaration order, with string values in single quotes and unset
     * strings shown as 'null'.
     */
    @Override
    public String toString() {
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
