/*
 * Stores the fields of one ad as a plain mutable bean. Callers fill it through the setters and
 * read the same values back through the getters, with no validation, conversion or derived state
 * anywhere. Each setter overwrites its field, so the last call wins and values can change after
 * the object is handed out. Nothing is synchronized, so sharing one instance across threads needs
 * outside coordination.
 */
package com.smart.system.webview.network;

import java.util.ArrayList;

public class RtbAdInfo {
    /**
     * These constants are strings, so compare them with equals rather than ==.
     */
    public static final String AD_POSITION_RTB_AD = "1";
    public static final String AD_POSITION_JS_AD = "2";
    public static final String AD_POSITION_FLOAT_AD = "3";
    public static final String AD_POSITION_BOTTOM_AD = "4";

    /**
     * The spelling UNKNOW is part of the public name, and callers must reference it as written.
     */
    public static final int AD_TYPE_UNKNOW = -1;
    public static final int AD_TYPE_BUSINESS = 0;

    /**
     * Starts at AD_TYPE_UNKNOW (-1) rather than Java's default of 0, so an object never given
     * setAdType cannot be mistaken for AD_TYPE_BUSINESS (0).
     */
    private int adType = AD_TYPE_UNKNOW;
    /**
     * Unset long and int fields below read as 0 and unset references as null, and the getters
     * return these defaults without complaint.
     */
    private long monitorDelayDuration;
    private long requestTime;
    private long expirationDuration;
    private String urlPv;
    private String clickPv;
    private String title;
    private String subTitle;
    private String imgSource;
    private String clickUrl;
    private String adId;
    private int adSlotHeight;
    private int adSlotWidth;
    private int styleType;
    private AdMonitorInfo.AdType monitorAdType;
    /**
     * Null until setImages is called, and getImages returns this reference unchanged, so edits
     * made through the returned list change this object's images.
     */
    private ArrayList<AdImageInfo> images;
    /**
     * Declared as Object so any ad object can be attached, which means readers must cast it to the
     * concrete type they expect.
     */
    private Object nativeAd;

    /**
     * Pairs one image address with its MD5 string, and neither value is checked or computed here.
     */
    public static class AdImageInfo {
        private String imgUrl;
        private String imgMd5;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getImgMd5() {
            return imgMd5;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setImgMd5(String imgMd5) {
            this.imgMd5 = imgMd5;
        }
    }

    public AdMonitorInfo.AdType getMonitorAdType() {
        return monitorAdType;
    }

    public String getAdId() {
        return adId;
    }

    public long getExpirationDuration() {
        return expirationDuration;
    }

    public String getUrlPv() {
        return urlPv;
    }

    public String getClickPv() {
        return clickPv;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getImgSource() {
        return imgSource;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public int getAdSlotHeight() {
        return adSlotHeight;
    }

    public int getAdSlotWidth() {
        return adSlotWidth;
    }

    public int getStyleType() {
        return styleType;
    }

    public ArrayList<AdImageInfo> getImages() {
        return images;
    }

    public int getAdType() {
        return adType;
    }

    public Object getNativeAd() {
        return nativeAd;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public long getMonitorDelayDuration() {
        return monitorDelayDuration;
    }

    public void setMonitorAdType(AdMonitorInfo.AdType monitorAdType) {
        this.monitorAdType = monitorAdType;
    }


    public void setMonitorDelayDuration(long monitorDelayDuration) {
        this.monitorDelayDuration = monitorDelayDuration;
    }

    public void setNativeAd(Object nativeAd) {
        this.nativeAd = nativeAd;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public void setExpirationDuration(long expirationDuration) {
        this.expirationDuration = expirationDuration;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setUrlPv(String urlPv) {
        this.urlPv = urlPv;
    }

    public void setClickPv(String clickPv) {
        this.clickPv = clickPv;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setImgSource(String imgSource) {
        this.imgSource = imgSource;
    }


    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setAdSlotHeight(int adSlotHeight) {
        this.adSlotHeight = adSlotHeight;
    }

    public void setAdSlotWidth(int adSlotWidth) {
        this.adSlotWidth = adSlotWidth;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes the caller makes to that
     * list show up here.
     */
    public void setImages(ArrayList<AdImageInfo> images) {
        this.images = images;
    }
}
