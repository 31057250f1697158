/*
 * Carries the data for one fullscreen video item. Its location is posId and channelId, and its
 * playback data is the title, play URL, thumbnail, duration and click area. It also holds the ad
 * ids and delays for its top, bottom, tiny and inner landscape/portrait ad slots. It has no Gson
 * annotations; it is filled through setters, each of which assigns one field and returns this so
 * calls can be chained, and it is read back through the matching getters. It implements
 * Serializable and holds only Strings and primitives, so Java serialization can write a whole
 * instance.
 */
package ticl.c.c.c.c.a.infostream.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class FullscreenVideo implements Serializable
{
    /**
     * Every String field starts null and stays so until its setter runs; toString then shows it as
     * 'null'.
     */
    private String posId;
    private String channelId;
    private String vTitle;
    private String vPlayUrl;
    private String vThumbUrl;
    private String topAdId;
    private String bottomAdId;
    private String vInnerLandAdId;
    private String vInnerPortAdId;
    private String itemClickArea;
    /**
     * Defaults to 0; its unit is whatever the caller passes to setvDuration.
     */
    private long vDuration;
    /**
     * Delay fields default to 0 when their setter is never called.
     */
    private int bottomAdDelay = 0;
    private int topAdDelay = 0;
    private int bottomAdRepeatDelay = 0;
    private String tinyAdId;
    private int tinyAdDelay = 0;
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
     * Each setter returns this, so a chain such as new
     * FullscreenVideo().setPosId(p).setvPlayUrl(u) yields the filled instance in one expression.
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

    public FullscreenVideo setChannelId(String channelId)
    {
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

    /**
     * The parameter name differs from the field; the value is stored in vInnerLandAdId and read
     * back by getvInnerLandAdId.
     */
    public FullscreenVideo setvInnerLandAdId(String vLinerLandAdId) {
        this.vInnerLandAdId = vLinerLandAdId;
        return this;
    }

    public FullscreenVideo setvInnerPortAdId(String vLinerPortAdId) {
        this.vInnerPortAdId = vLinerPortAdId;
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
    public String toString()
    {
        // Lists every field, so one log line shows the full ad and playback setup of the item.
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
