/*
 * Carries one fullscreen video item together with the ad slots and timings shown around it: title,
 * play and thumbnail URLs, duration, position and channel ids, top, bottom and tiny ad ids with
 * their delays, and inner ad ids for two orientations. Values are assigned through fluent setters
 * that each return this, so an instance can be built in one chained expression and then read back
 * through the getters. Unlike FullscreenCfg it has no Gson annotations. Every field is a String or
 * a primitive, so Java serialization needs nothing further.
 */
package tibl.sdk.lib.core.impl.base.infostream.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class FullscreenVideo implements Serializable {

    /**
     * Like every String field here, posId is null until its setter runs.
     */
    private String posId;
    private String channelId;

    private String vTitle;
    /**
     * Setters store URLs unchanged; nothing in this class checks their format.
     */
    private String vPlayUrl;
    private String vThumbUrl;

    /**
     * topAdId pairs with topAdDelay, and bottomAdId pairs with bottomAdDelay and
     * bottomAdRepeatDelay.
     */
    private String topAdId;

    /**
     * 底部广告ID
     */
    private String bottomAdId;

    /**
     * 内广告横屏ID列表
     */
    private String vInnerLandAdId;

    /**
     * 内广告竖屏ID列表
     */
    private String vInnerPortAdId;

    /**
     * 视频新闻 Item 可点击的区域范围
     */
    private String itemClickArea;
    /**
     * 视频时长
     */
    private long vDuration;

    /**
     * 全屏 banner底部 ad显示延迟的时间（单位毫秒）
     */
    private int bottomAdDelay = 0;

    /**
     * 全屏 banner顶部 ad显示延迟的时间（单位毫秒）
     */
    private int topAdDelay = 0;

    /**
     * 全屏 banner底部 ad重复显示延迟的时间（单位毫秒）
     */
    private int bottomAdRepeatDelay = 0;

    /**
     * tinyAdId is timed by tinyAdDelay and tinyAdRepeatDelay, which both start at 0.
     */
    private String tinyAdId;

    /**
     * 全屏 banner顶部 自画 ad显示延迟的时间（单位毫秒）
     */
    private int tinyAdDelay = 0;

    /**
     * 全屏 banner顶部 自画 ad重复显示的时间间隔（单位毫秒）
     */
    private int tinyAdRepeatDelay = 0;

    /**
     * The no-arg constructor leaves all Strings null and all numbers 0, and the setters then fill
     * in whatever the caller has.
     */
    public FullscreenVideo() {
    }

    public int getBottomAdDelay() {
        return bottomAdDelay;
    }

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
     * Returns 0 when setvDuration was never called; this class fixes no unit for the value.
     */
    public long getvDuration() {
        return vDuration;
    }

    /**
     * Although documented as an ID list, the value is stored as a single String; this class does
     * not split it.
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
     * Setters apply no range check, so a negative delay is stored as given; returning this allows
     * chaining such as new FullscreenVideo().setPosId(p).setTopAdDelay(0).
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
     * The duration is a long, unlike the int ad delays.
     */
    public FullscreenVideo setvDuration(long vDuration) {
        this.vDuration = vDuration;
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

    @Override
    public String toString() {
        // Lists every field; a null String prints as the text null inside quotes, for example
        // posId='null'.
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
