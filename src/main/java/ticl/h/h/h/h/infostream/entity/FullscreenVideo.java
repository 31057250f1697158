/*
 * Holds the settings for one fullscreen video item: its position and channel ids, title, play and
 * thumbnail URLs, length, and which ads to show at the top, bottom, corner and inside the player,
 * with their timing. Each setter stores its value unchanged and returns the same object, so an
 * instance can be filled in one chained expression, and the getters only read back what was
 * stored. Being Serializable, a filled instance can be handed on whole through Java serialization.
 */
package ticl.h.h.h.h.infostream.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Keep stops the Android code shrinker from removing or renaming this class and its members, so
 * the field and method names stay as written.
 */
@Keep
public class FullscreenVideo implements Serializable {
    /**
     * Every String field stays null until its setter is called, since the constructor sets
     * nothing.
     */
    private String posId;
    private String channelId;
    private String vTitle;
    private String vPlayUrl;
    private String vThumbUrl;

    /**
     * The four ad ids here, like tinyAdId below, are stored as plain strings; this class does not
     * check them against each other or against the delays.
     */
    private String topAdId;
    private String bottomAdId;
    private String vInnerLandAdId;
    private String vInnerPortAdId;

    private String itemClickArea;

    /**
     * Holds whatever value setvDuration was given, in no unit fixed by this class, and is 0 until
     * set.
     */
    private long vDuration;
    /**
     * The delay fields default to 0 and accept any int, negative included; what 0 or a negative
     * value means is up to the code that reads them.
     */
    private int bottomAdDelay = 0; //播放多少秒后，显示信息流底部推荐广告
    private int topAdDelay = 0; //播放多少秒后，显示顶部广告
    private int bottomAdRepeatDelay = 0; //重复播放底部广告时间间隔

    //角标广告
    private String tinyAdId;
    /**
     * Corner ad timing follows the same pattern as the bottom ad: a first delay and a repeat
     * interval, both 0 by default.
     */
    private int tinyAdDelay = 0;
    private int tinyAdRepeatDelay = 0;

    /**
     * Leaves all strings null and all numbers 0, so a caller must set at least the fields its
     * player needs before use.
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
     * Like every setter in this class, stores the value without checks and returns this, e.g. new
     * FullscreenVideo().setPosId(p).setvPlayUrl(u).setTopAdDelay(5).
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
        // Lists every field in declaration order; a null string prints inside its quotes as the
        // text null, e.g. posId='null'.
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
