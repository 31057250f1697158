/*
 * Holds the settings for one fullscreen video item: its position and channel ids, title, play and
 * thumbnail addresses, duration, and the ids and timing of the top, bottom and floating ad slots
 * shown with it. Each setter stores its argument unchanged and returns the same instance, so a
 * caller can build the object in one chained expression and then read it back through the getters.
 * The class implements Serializable, so an instance can be written and restored through Java
 * serialization.
 */
package tibl.e.e.e.e.a.infostream.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class FullscreenVideo implements Serializable{

    //定位id
    private String posId;
    //频道id
    private String channelId;
    //视频标题
    private String vTitle;
    //视频播放地址
    private String vPlayUrl;
    //视频封面地址
    private String vThumbUrl;
    //视频顶部广告id
    private String topAdId;
    //视频底部广告id
    private String bottomAdId;
    //竖屏视频播放时显示的横屏广告位id
    private String vInnerLandAdId;
    //横屏视频播放时显示的竖屏广告位id
    private String vInnerPortAdId;
    //广告点击区域枚举值
    private String itemClickArea;
    //视频时长
    private long vDuration;
    //播放视频后延迟显示底部广告
    private int bottomAdDelay = 0;
    //播放视频后延迟显示顶部广告
    private int topAdDelay = 0;
    //底部广告关闭后再次自动出现的延迟
    private int bottomAdRepeatDelay = 0;
    //悬浮窗广告id
    private String tinyAdId;
    //播放视频后延迟显示悬浮窗广告
    private int tinyAdDelay = 0;
    //悬浮窗广告关闭后再次自动出现的延迟
    private int tinyAdRepeatDelay = 0;

    /**
     * Returns 0 unless setBottomAdDelay was called, because the field starts at 0. The same
     * default applies to every delay getter here.
     */
    public int getBottomAdDelay() {
        return bottomAdDelay;
    }

    /**
     * Returns null until setBottomAdId is called. No String field in this class has an
     * initializer, so every String getter here returns null when its field was never set.
     */
    public String getBottomAdId() {
        return bottomAdId;
    }

    /**
     * Works together with getBottomAdDelay: that value covers the first showing after playback
     * starts, and this one covers the return after the bottom ad is closed.
     */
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
     * Returns 0 when setvDuration was never called. No unit is enforced here; the caller decides
     * what the long means.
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
     * No range check is done, so a negative delay is stored as given. Returning this allows chains
     * such as new FullscreenVideo().setPosId(p).setBottomAdDelay(3).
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
     * Takes a long, unlike the int delay setters, so a large duration is stored without narrowing.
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
        // Each String field is wrapped in single quotes, so an unset field prints as posId='null'.
        // Numeric fields print bare, for example vDuration=0.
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
