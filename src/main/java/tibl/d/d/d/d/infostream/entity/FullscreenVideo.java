/*
 * Describes one video item for the fullscreen player: its position and channel IDs, title, play
 * and thumbnail URLs, duration in milliseconds, click-area value, and the ad IDs and delays used
 * around it. It has no Gson annotations and is filled through setters that each assign one field
 * and return this, so a whole item can be built in one chained expression. ID, URL and text fields
 * stay null and int delays stay 0 until set. @Keep keeps the class from being removed or renamed
 * by the shrinker, and Serializable allows an instance to be written out with Java serialization.
 * toString prints every field, which makes it convenient for logging a fully built item.
 */
package tibl.d.d.d.d.infostream.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class FullscreenVideo implements Serializable {
    /**
     * All fields start unset: Strings are null, vDuration is 0 and the ad delays use their
     * explicit 0 initializers.
     */
    private String posId;  // 沉浸式广告位ID
    private String channelId;  // 频道ID
    private String vTitle;     // 视频标题
    private String vPlayUrl;   // 视频播放链接
    private String vThumbUrl;  // 视频封面图链接
    /**
     * Same meaning and key name as FullscreenCfg.topAdId, so a value read from the config can be
     * copied here with setTopAdId.
     */
    private String topAdId;
    private String bottomAdId;
    /**
     * Named vInnerLandAdId here, while the matching field in FullscreenCfg is vLandAdId; the copy
     * between them has to be done field by field.
     */
    private String vInnerLandAdId;
    private String vInnerPortAdId;
    /**
     * Kept as an opaque String; nothing in this class parses or checks its content.
     */
    private String itemClickArea; // 控制点击热区
    /**
     * Stored as long, so lengths longer than the int range, about 24.8 days in ms, still fit.
     */
    private long vDuration;       // 视频时长，单位：毫秒（ms）
    private int bottomAdDelay = 0;    // 底部视频广告位展示的延迟时间，单位：ms
    private int topAdDelay = 0;    // 顶部广告位展示的延迟时间，单位：ms
    private int bottomAdRepeatDelay = 0;  // 底部视频广告关闭后重复出现的间隔时间，单位：ms
    private String tinyAdId;   // 小屏视频广告ID
    private int tinyAdDelay = 0;    // 小屏视频广告位展示的延迟时间，单位：ms
    private int tinyAdRepeatDelay = 0;  // 小屏视频广告关闭后重复出现的间隔时间，单位：ms

    /**
     * Getters return the stored values as they are, with no null or range handling.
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
     * Each setter returns this, so new
     * FullscreenVideo().setPosId(p).setvDuration(15000).setTopAdDelay(3000) leaves vDuration at
     * 15000, topAdDelay at 3000 and the other fields at their defaults.
     */
    public FullscreenVideo setBottomAdDelay(int bottomAdDelay) {
        this.bottomAdDelay = bottomAdDelay;
        return this;
    }

    public FullscreenVideo setBottomAdId(String bottomAdId) {
        this.bottomAdId = bottomAdId;
        return this;
    }

    /**
     * No check on the value; a 0 repeat delay is stored as 0 and passed on as is.
     */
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

    /**
     * Setting tinyAdId does not change tinyAdDelay or tinyAdRepeatDelay, which stay 0 unless set
     * separately.
     */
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
     * Accepts any long, including negative values, without validation.
     */
    public FullscreenVideo setvDuration(long vDuration) {
        this.vDuration = vDuration;
        return this;
    }

    /**
     * Like every setter here, it overwrites the previous value, and passing null clears it.
     */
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
     * Prints all seventeen fields in declaration order; null Strings appear as 'null' inside the
     * quotes.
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
