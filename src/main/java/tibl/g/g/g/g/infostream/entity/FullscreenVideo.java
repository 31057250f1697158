/*
 * Carries one full-screen video item: its channel and position ids, what to play (title, play URL,
 * thumbnail URL, duration) and the ad ids and delays attached to it. Unlike FullscreenCfg it has
 * no Gson annotations and no constructor, so a new instance starts with null strings and zero
 * numbers until its setters run. Every setter returns the same object, so an item can be filled in
 * one chained expression.
 */
package tibl.g.g.g.g.infostream.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 全屏视频资讯的视频item
 */
@Keep
public class FullscreenVideo implements Serializable {
    private String channelId;

    private String posId;
    private String vTitle;
    private String vPlayUrl;
    private String vThumbUrl;

    /**
     * The top, bottom and tiny ad fields share their names with FullscreenCfg's fields, but this
     * class holds its own values, which stay null or 0 unless a setter is called.
     */
    private String topAdId;
    private int topAdDelay;
    private String bottomAdId;
    private String vInnerLandAdId;
    private String vInnerPortAdId;

    private String tinyAdId;
    private int tinyAdDelay;
    private int tinyAdRepeatDelay;

    private String itemClickArea;

    /**
     * vDuration is the only long field, and its getter and setter also use long, so a large value
     * is never narrowed to int.
     */
    private long vDuration;
    private int bottomAdDelay;
    private int bottomAdRepeatDelay;

    /**
     * Getters return the raw field, so an item never given a value reports null or 0 rather than
     * any default.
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
     * Accessors of v-prefixed fields keep the lowercase v right after get or set, as in
     * getvDuration and setvPlayUrl.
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
     * 底部广告延迟时间
     */
    public FullscreenVideo setBottomAdDelay(int bottomAdDelay) {
        // Stores the value as given with no range check; returning this lets calls chain, e.g. new
        // FullscreenVideo().setTopAdId(id).setTopAdDelay(0).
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
        // Prints all 17 fields, strings in quotes and numbers bare, so an unset string shows as
        // 'null' inside the quotes.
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
