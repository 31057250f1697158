/*
 * Carries one fullscreen video item together with the ad slot ids and delays used while it plays,
 * built by calling the chainable setters in any order. Each setter stores its argument and returns
 * this, so a caller can write new FullscreenVideo().setPosId(p).setvPlayUrl(u) in one expression.
 * Nothing is validated: strings stay null until set, and the int delays and vDuration stay 0.
 * Unlike FullscreenCfg, it has no Gson annotations and no defaults above 0, and its vertical ad
 * ids are named vInnerLandAdId and vInnerPortAdId.
 */
package tibl.sdk.core.news.feed.infostream.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class FullscreenVideo implements Serializable {

    /**
     * Opaque identifiers stored by setPosId and setChannelId with no format check.
     */
    private String posId;
    private String channelId;

    /**
     * Title, play URL and thumbnail URL of the video itself, all null until their setters run.
     */
    private String vTitle;
    private String vPlayUrl;
    private String vThumbUrl;

    /**
     * Ad slot ids for this playback; a null id is stored and returned as it is, so readers must
     * handle null.
     */
    private String topAdId;
    private String bottomAdId;
    private String vInnerLandAdId;
    private String vInnerPortAdId;

    /**
     * A free-form string; this class attaches no meaning or allowed values to it.
     */
    private String itemClickArea;

    /**
     * Stays 0 until setvDuration is called, so a value of 0 cannot tell an unset duration from a
     * zero one.
     */
    private long vDuration;

    /**
     * Delays default to 0 and accept any int, negatives included, because the setters copy their
     * argument without checks.
     */
    private int bottomAdDelay = 0;
    private int topAdDelay = 0;

    private int bottomAdRepeatDelay = 0;

    /**
     * The tiny ad group mirrors the bottom one: an id, a first delay and a repeat delay, null or 0
     * by default.
     */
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
     * Returns this instead of void so that calls chain; every setter below follows the same
     * pattern.
     */
    public FullscreenVideo setBottomAdDelay(final int bottomAdDelay) {
        this.bottomAdDelay = bottomAdDelay;
        return this;
    }

    public FullscreenVideo setBottomAdId(final String bottomAdId) {
        this.bottomAdId = bottomAdId;
        return this;
    }

    public FullscreenVideo setBottomAdRepeatDelay(final int bottomAdRepeatDelay) {
        this.bottomAdRepeatDelay = bottomAdRepeatDelay;
        return this;
    }

    public FullscreenVideo setChannelId(final String channelId) {
        this.channelId = channelId;
        return this;
    }

    public FullscreenVideo setItemClickArea(final String itemClickArea) {
        this.itemClickArea = itemClickArea;
        return this;
    }

    public FullscreenVideo setPosId(final String posId) {
        this.posId = posId;
        return this;
    }

    public FullscreenVideo setTinyAdDelay(final int tinyAdDelay) {
        this.tinyAdDelay = tinyAdDelay;
        return this;
    }

    public FullscreenVideo setTinyAdId(final String tinyAdId) {
        this.tinyAdId = tinyAdId;
        return this;
    }

    public FullscreenVideo setTinyAdRepeatDelay(final int tinyAdRepeatDelay) {
        this.tinyAdRepeatDelay = tinyAdRepeatDelay;
        return this;
    }

    public FullscreenVideo setTopAdDelay(final int topAdDelay) {
        this.topAdDelay = topAdDelay;
        return this;
    }

    public FullscreenVideo setTopAdId(final String topAdId) {
        this.topAdId = topAdId;
        return this;
    }

    public FullscreenVideo setvDuration(final long vDuration) {
        this.vDuration = vDuration;
        return this;
    }

    public FullscreenVideo setvInnerLandAdId(final String vInnerLandAdId) {
        this.vInnerLandAdId = vInnerLandAdId;
        return this;
    }

    public FullscreenVideo setvInnerPortAdId(final String vInnerPortAdId) {
        this.vInnerPortAdId = vInnerPortAdId;
        return this;
    }

    public FullscreenVideo setvPlayUrl(final String vPlayUrl) {
        this.vPlayUrl = vPlayUrl;
        return this;
    }

    public FullscreenVideo setvThumbUrl(final String vThumbUrl) {
        this.vThumbUrl = vThumbUrl;
        return this;
    }

    public FullscreenVideo setvTitle(final String vTitle) {
        this.vTitle = vTitle;
        return this;
    }

    /**
     * Lists every field, with string values wrapped in single quotes, so an unset string prints as
     * 'null'.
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
