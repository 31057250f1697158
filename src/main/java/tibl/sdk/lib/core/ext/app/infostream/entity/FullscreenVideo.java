/*
 * Carries one video item for a fullscreen player, together with the ad slot ids and timing values
 * to show around it. Each setter assigns one field and returns this, so a caller can fill an
 * instance in one chain, e.g. new FullscreenVideo().setPosId(p).setvPlayUrl(u).setTopAdDelay(0),
 * and read it back through the matching getters. There are no JSON annotations and no validation:
 * strings stay null and numbers stay 0 until set. Because the class implements Serializable, every
 * field must stay serializable for Java serialization of an instance to work.
 */
package tibl.sdk.lib.core.ext.app.infostream.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * FullscreenVideo
 */
@Keep
public class FullscreenVideo implements Serializable {

    /**
     * Null until setPosId is called. This and the media fields below are free-form strings with no
     * format check.
     */
    private String posId;
    private String channelId;
    private String vTitle;
    private String vPlayUrl;
    private String vThumbUrl;

    /**
     * 上面 banner ad id
     */
    private String topAdId;

    /**
     * 下面 banner ad id
     */
    private String bottomAdId;

    /**
     * 视频插屏 横屏 ad id
     */
    private String vInnerLandAdId;

    /**
     * 视频插屏 竖屏 ad id
     */
    private String vInnerPortAdId;

    /**
     * 点击区域
     */
    private String itemClickArea;

    /**
     * 视频时长
     */
    private long vDuration;

    /**
     * 底部广告位 出现延时
     */
    private int bottomAdDelay = 0;

    /**
     * 顶部广告位 出现延时
     */
    private int topAdDelay = 0;

    /**
     * 底部广告位 循环出现延时
     */
    private int bottomAdRepeatDelay = 0;

    /**
     * 小banner广告 ad id
     */
    private String tinyAdId;

    /**
     * 小banner广告，出现时机
     */
    private int tinyAdDelay = 0;

    /**
     * 小banner广告，循环出现时机
     */
    private int tinyAdRepeatDelay = 0;

    /**
     * Getters return the stored value directly: an unset id comes back null and an unset delay
     * comes back 0.
     */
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
     * Returns 0 until setvDuration is called, so a caller cannot tell an unknown duration from a
     * zero-length one.
     */
    public long getvDuration() {
        return vDuration;
    }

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
     * Each fluent setter overwrites one field and returns the same instance, not a copy. A chained
     * call therefore changes the object the chain started from, and a later call for the same
     * field wins.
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
     * Accepts any long, including negative values; no range check is made.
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

    /**
     * Prints all seventeen fields in declaration order with strings quoted. Null fields print as
     * null rather than throwing, which keeps it usable for logging half-filled objects.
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
