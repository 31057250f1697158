/*
 * Holds the monitoring data for one ad: its type, id, expiry time, click monitoring URLs, and
 * exposure (pv) monitoring URL lists grouped under integer keys in a SparseArray, each URL group
 * with its own priority flag. Every constructor leads to the seven-argument one. The six-argument
 * form fills in INVALID_EXPIRETIME, and the five-argument form sets both priorities to REAL_TIME.
 * All fields stay mutable through setters, so an instance can also be filled step by step after
 * construction.
 */
package com.smart.system.webview.network;

import android.util.SparseArray;

import java.util.List;

public class AdMonitorInfo {

    /**
     * Marks that no expiry time is set; it is the field default and the value the six-argument
     * constructor passes on.
     */
    public static final long INVALID_EXPIRETIME = -1;

    /**
     * Priority values used by clickPriority and pvPriority; REAL_TIME is the default for both
     * fields.
     */
    public static final int LATER_TIME = 0;

    public static final int REAL_TIME = 1;

    /**
     * Each constant carries a flag saying whether ids that already have an exposure record must be
     * filtered out; constants declared without an argument keep false.
     */
    public enum AdType {
        /** 普通壁纸 */
        COMMONW_WALLPAPER,
        /** 插屏广告 */
        INTERSTITIALAD_WALLPAPER(true),
        /** 网页内嵌广告 */
        WEBVIEW_AD(true),
        /** 通知栏通知 */
        NOTIFICATION_AD,

        //------ 以下是其他广告类型放后面
        /** 信息流 */
        INFO_BUSNIESS,

        /** 固定在顶部的浮窗 */
        DETAIL_FLOAT(true),
        /** 悬在底部的浮窗 */
        DETAIL_BOTTOM(true),
        /** js 触发类型插屏 **/
        DETAIL_JS(true);

        //有些广告没有用户交互，需要过滤已经有曝光记录的id
        private boolean isNeedExcludeRepetition = false;

        /**
         * Leaves isNeedExcludeRepetition at its initializer value of false.
         */
        private AdType() {
        };

        private AdType(boolean need) {
            isNeedExcludeRepetition = need;
        }

        public boolean isNeedExcludeRepetition() {
            return isNeedExcludeRepetition;
        }

    }

    /**
     * 广告类型
     */
    private AdType adType;

    /**
     * 广告Id
     */
    private long adId;

    /**
     * 广告失效时间
     */
    private long expireTime = INVALID_EXPIRETIME;

    /**
     * 点击监控优先级 (delay/real time)
     */
    private int clickPriority = REAL_TIME;

    /**
     * 点击监控url
     */
    private List<String> clickUrls;

    /**
     * 曝光监控优先级
     */
    private int pvPriority = REAL_TIME;

    /**
     * 曝光监控
     */
    private SparseArray<List<String>> pvAdInfo;

    public long getAdId() {
        return adId;
    }

    public AdType getAdType() {
        return adType;
    }

    public int getClickPriority() {
        return clickPriority;
    }

    public List<String> getClickUrls() {
        return clickUrls;
    }

    public long getExpireTime() {
        return expireTime;
    }

    /**
     * Returns the stored SparseArray itself, so callers that modify it also change this instance.
     */
    public SparseArray<List<String>> getPvAdInfo() {
        return pvAdInfo;
    }

    public int getPvPriority() {
        return pvPriority;
    }

    public void setAdId(long adId) {
        this.adId = adId;
    }

    public void setAdType(AdType adType) {
        this.adType = adType;
    }

    public void setClickPriority(int clickPriority) {
        this.clickPriority = clickPriority;
    }

    public void setClickUrls(List<String> clickUrls) {
        this.clickUrls = clickUrls;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setPvAdInfo(SparseArray<List<String>> pvAdInfo) {
        this.pvAdInfo = pvAdInfo;
    }

    public void setPvPriority(int pvPriority) {
        this.pvPriority = pvPriority;
    }

    @Override
    public String toString() {
        return "AdMonitorInfo [adType=" + adType + ", adId=" + adId + ", expireTime=" + expireTime
                + ", clickPriority=" + clickPriority + ", clickUrls=" + clickUrls
                + ", pvPriority=" + pvPriority + ", pvAdInfo=" + pvAdInfo + "]";
    }

    public AdMonitorInfo(AdType adType, long adId, int clickPriority, List<String> clickUrls,
            int pvPriority, SparseArray<List<String>> pvAdInfo) {
        // Delegates with INVALID_EXPIRETIME, so objects built this way report getExpireTime() ==
        // -1.
        this(adType, adId, INVALID_EXPIRETIME, clickPriority, clickUrls, pvPriority, pvAdInfo);
    }

    public AdMonitorInfo(AdType adType, long adId, long expireTime, int clickPriority,
            List<String> clickUrls, int pvPriority, SparseArray<List<String>> pvAdInfo) {
        super();
        this.adType = adType;
        this.adId = adId;
        this.expireTime = expireTime;
        this.clickPriority = clickPriority;
        // The lists and the SparseArray are stored as given and are not copied.
        this.clickUrls = clickUrls;
        this.pvPriority = pvPriority;
        this.pvAdInfo = pvAdInfo;
    }

    /**
     * 创建实例
     */
    public AdMonitorInfo(AdType adType, long adId, long expireTime, List<String> clickUrls,
            SparseArray<List<String>> pvAdInfo) {
        // Both click and exposure priority default to REAL_TIME (1) here.
        this(adType, adId, expireTime, REAL_TIME, clickUrls, REAL_TIME, pvAdInfo);
    }


}
