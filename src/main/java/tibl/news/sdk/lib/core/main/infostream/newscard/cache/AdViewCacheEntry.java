/*
 * Holds one cached ad: posId, channel, ad ID, an item key object, the view and optional native ad
 * data, plus the requesting Activity name. Its two match methods let the cache find entries either
 * for one exact key object or for every key under a channel and ad ID.
 */
package tibl.news.sdk.lib.core.main.infostream.newscard.cache;

import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseView;

import tibl.sdk.smart.system.feed.core.infostream.entity.AdSdkNativeAd;

/**
 * 广告缓存Entry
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
    public String reqActivityName;
    public boolean canRecycle=false;


    public AdViewCacheEntry(String posId, String channelId, String adId, Object obj, @Nullable AdBaseView adView,
                            @Nullable AdSdkNativeAd adData, String reqActivityName) {
        this.posId = posId;
        this.channelId = channelId;
        this.adId = adId;
        this.obj = obj;
        this.adView = adView;
        this.adData = adData;
        this.reqActivityName = reqActivityName;
    }

    /**
     * Leaves adData null and canRecycle false.
     */
    public AdViewCacheEntry(String posId, String channelId, String adId, Object obj, AdBaseView adView, String reqActivityName) {
        this.posId = posId;
        this.channelId = channelId;
        this.adId = adId;
        this.obj = obj;
        this.adView = adView;
        this.reqActivityName = reqActivityName;
    }

    /**
     * These overloads do not override Object.equals, so collection methods such as List.remove or
     * contains will not use them. channelId and adId on this entry must be non-null, and obj is
     * matched by identity, not by its equals.
     */
    public boolean equals(String channelId, String adId, Object obj) {
        return this.channelId.equals(channelId) && this.adId.equals(adId) && this.obj == obj;
    }

    /**
     * Ignores obj, matching every key under the given channel and ad ID.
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
