/*
 * Holds the settings for one fullscreen video: the play and thumbnail URLs, title and duration,
 * the position and channel IDs, the click-area value, and the IDs and delays of its ad slots (top,
 * bottom, landscape and portrait in-video, and a floating tiny slot). Each setter stores its
 * argument and returns the same instance, so a caller can chain the calls to build one object.
 * Each getter returns its field unchanged. Nothing is checked: strings stay null and numbers stay
 * 0 until they are set.
 */
package tibl.e.e.e.e.infostream.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Keep stops code shrinking from removing or renaming the class and its members. Serializable lets
 * a whole instance be written out and read back with its fields intact.
 */
@Keep
public class FullscreenVideo implements Serializable {
    /**
     * vPlayUrl
     */
    private String vPlayUrl;
    /**
     * vThumbUrl
     */
    private String vThumbUrl;
    /**
     * 广告位信息
     */
    private String topAdId, bottomAdId;
    /**
     * Only an ID is stored per slot; the landscape and portrait IDs are separate fields, so
     * callers pick the one that matches the screen orientation.
     */
    private String vInnerLandAdId;     //视频内广告ID(横屏)
    private String vInnerPortAdId;     //视频内广告ID(竖屏)
    /**
     * Three strings declared together; posId and channelId identify where the video was opened,
     * and vTitle is its display title.
     */
    private String posId, channelId, vTitle;
    private String itemClickArea;
    /**
     * No unit is fixed here; the value is stored and returned exactly as given to setvDuration.
     */
    private long vDuration;

    /**
     * 广告延迟开始展示
     */
    private int bottomAdDelay = 0;
    /**
     * Like bottomAdDelay, it starts at 0 unless a setter changes it.
     */
    private int topAdDelay = 0;
    /**
     * 视频底部广告重复展示延迟
     */
    private int bottomAdRepeatDelay = 0;
    /**
     * 浮窗广告位信息
     */
    private String tinyAdId;
    /**
     * 浮窗广告延迟开始展示
     */
    private int tinyAdDelay = 0;
    /**
     * 浮窗广告重复展示延迟
     */
    private int tinyAdRepeatDelay = 0;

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
     * The lower-case v after "get" matches the field name, so code that looks up accessors by name
     * must use this exact spelling.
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
     * Returns this, so calls such as setBottomAdId(id).setBottomAdDelay(d) can be chained.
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
     * Takes a long to match the field, so large durations are stored without being cut down to
     * int.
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
     * Lists every field in a fixed order. String values are wrapped in single quotes, so a null
     * string prints as 'null' and an empty one prints as ''.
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
