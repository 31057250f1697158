/*
 * Holds one entry of the shown-ad cache: the position, channel and ad ids, a caller key object,
 * the rendered view or native ad data, and the requesting Activity name. Cache lookups go through
 * its two match methods.
 */
package gg.gg.gg.lflw.gg.a.infostream.newscard.cache;

import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseView;

import gg.gg.gg.lflw.gg.solritec.infostream.entity.AdSdkNativeAd;

/**
 * 广告缓存实体类
 */
public class AdViewCacheEntry {

    public String posId;              // 广告位id
    public String channelId;          // 渠道id
    public String adId;               // 广告id
    /**
     * Compared by reference in the three-argument match, so callers must pass the same instance to
     * find an entry.
     */
    public Object obj;
    @Nullable
    public AdBaseView adView;
    @Nullable
    public AdSdkNativeAd adData;
    public String reqActivityName;
    public boolean canRecycle = false;

    public AdViewCacheEntry(String posId, String channelId, String adId, Object obj, @Nullable AdBaseView adView, @Nullable AdSdkNativeAd adData, String reqActivityName) {
        this.posId = posId;
        this.channelId = channelId;
        this.adId = adId;
        this.obj = obj;
        this.adView = adView;
        this.adData = adData;
        this.reqActivityName = reqActivityName;
    }

    /**
     * The ad data is left null by this constructor.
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
     * An overload rather than an override of Object.equals. The stored channelId and adId must be
     * non-null because their equals methods are called on them.
     */
    public boolean equals(String channelId, String adId, Object obj) {
        return this.channelId.equals(channelId) && this.adId.equals(adId) && this.obj == obj;
    }

    /**
     * Ignores the key object, so it matches every entry for the pair.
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
