/*
 * A serializable value holder describing one fullscreen video: its identifiers, title, play and
 * cover URLs, duration, the ad slot IDs shown around and inside the player, and the timing values
 * for those ads. Callers build it with chained setters, because each setter stores one field and
 * returns the same instance. The getters then read those fields back unchanged. No method
 * validates or transforms a value, so whatever the caller sets, including null or negative
 * numbers, is exactly what readers get. It implements Serializable, so an instance can be passed
 * through Java serialization as a whole object graph of plain fields.
 */
package gg.gg.gg.lflw.gg.solritec.infostream.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class FullscreenVideo implements Serializable {

    /**
     * posId and channelId carry no inline note and have no default, so they stay null until
     * setPosId or setChannelId is called.
     */
    private String posId;
    private String channelId;
    private String vTitle;//视频标题
    private String vPlayUrl;//视频播放地址
    private String vThumbUrl;//视频封面图
    private String topAdId;//顶部间隙广告
    private String bottomAdId;//底部广告
    private String vInnerLandAdId; //视频播放内部下浮广告
    private String vInnerPortAdId; //视频播放内部下浮广告

    /**
     * Plain string with no defined set of values here; this class only stores whatever the caller
     * supplies.
     */
    private String itemClickArea;
    /**
     * Primitive long, so it reads as 0 rather than null when setvDuration is never called.
     */
    private long vDuration;//视频时长

    /**
     * The delay fields start at 0 explicitly; no setter clamps them, so negative values are stored
     * as given.
     */
    private int bottomAdDelay = 0;
    private int topAdDelay = 0;

    /**
     * Only the bottom and tiny ads have a repeat delay; the top ad has just an initial delay.
     */
    private int bottomAdRepeatDelay = 0;
    private String tinyAdId;
    private int tinyAdDelay = 0;
    private int tinyAdRepeatDelay = 0;

    /**
     * Every setter returns this so construction can be chained, e.g. new
     * FullscreenVideo().setPosId(p).setChannelId(c).setvTitle(t).
     */
    public FullscreenVideo setItemClickArea(String itemClickArea) {
        this.itemClickArea = itemClickArea;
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

    public FullscreenVideo setTinyAdId(String tinyAdId) {
        this.tinyAdId = tinyAdId;
        return this;
    }

    /**
     * Getters return the stored field directly; string getters give null for any field whose
     * setter was never called.
     */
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

    /**
     * Lists all 17 fields; unset strings print as 'null' inside the quotes and unset numbers print
     * as 0.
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
