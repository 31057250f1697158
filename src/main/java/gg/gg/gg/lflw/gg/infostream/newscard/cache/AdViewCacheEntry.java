/*
 * Holds one shown ad for AdViewCache: the ad view, optional native ad data, and the identifiers
 * used to find it again. The three-argument equals requires the key object to be the same
 * instance, while the two-argument form ignores it and matches every key under a channel and ad
 * id.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.cache;

import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseView;

import app.news.feed.sdk.core.infostream.entity.AdSdkNativeAd;

/**
 * 广告缓存类
 */
public class AdViewCacheEntry {
    public String posId;
    public String channelId;
    public String adId;
    public Object obj;
    @Nullable
    public AdBaseView adView;
    @Nullable
    public AdSdkNativeAd adData;
    /**
     * Set from AdViewCache.getActivityCtxName; null when the request came from a non-Activity
     * context.
     */
    public String reqActivityName;//去请求广告的页面
    /**
     * Starts as false, and neither constructor changes it.
     */
    public boolean canRecycle = false;

    public AdViewCacheEntry(String posId, String channelId, String adId, Object obj, @Nullable AdBaseView adView,@Nullable  AdSdkNativeAd adData, String reqActivityName) {
        this.posId = posId;
        this.channelId = channelId;
        this.adId = adId;
        this.obj = obj;
        this.adView = adView;
        this.adData = adData;
        this.reqActivityName = reqActivityName;
    }

    /**
     * Leaves adData null; AdViewCache uses this form, with posId null and the position id passed
     * as channelId.
     */
    public AdViewCacheEntry(String posId, String channelId, String adId, Object obj, AdBaseView adBaseView, String reqActivityName) {
        this.posId = posId;
        this.channelId = channelId;
        this.adId = adId;
        this.obj = obj;
        this.adView = adBaseView;
        this.reqActivityName = reqActivityName;
    }

    public boolean equals(String channelId, String adId, Object obj) {
        // obj is compared with ==, so a new object that is equal but not identical does not match.
        return this.channelId.equals(channelId) && this.adId.equals(adId) && this.obj == obj;
    }

    /**
     * Ignores obj; releaseAllAdView(posId, adId) uses it to drop every key's view for one ad.
     */
    public boolean equals(String channelId, String adId) {
        return this.channelId.equals(channelId) && this.adId.equals(adId);
    }

    @Override
    public String toString() {
        return "AdViewCacheEntry{" +
                "channelId='" + channelId + '\'' +
                ", adId='" + adId + '\'' +
                ", obj=" + obj +
                ", reqActivityName=" + reqActivityName +
                ", adView=" + adView +
                ", adData=" + adData +
                '}';
    }
}
