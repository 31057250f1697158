package tibl.sdk.core.lib.module.app.infostream.newscard.cache;

import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseView;

import tibl.sdk.lib.core.ext.app.infostream.entity.AdSdkNativeAd;

/**
 * Pairs a cached ad view, or native ad data, with the channel, adId, key object and requesting
 * activity it was served for. The matching methods let AdViewCache find entries by channel and
 * adId, with or without the key.
 */
public class AdViewCacheEntry {

    public String posId;
    public String channelId;
    public String adId;
    public Object obj;
    public boolean canRecycle = false;//控制是否回收
    public String reqActivityName;
    @Nullable
    public AdBaseView adView;
    @Nullable
    public AdSdkNativeAd adData;

    /**
     * Used when native ad data travels with the entry; the other constructor leaves adData null.
     */
    public AdViewCacheEntry(String posId, String channelId, String adId, Object obj, @Nullable AdBaseView adView, @Nullable AdSdkNativeAd adData, String reqActivityName) {
        this.posId = posId;
        this.channelId = channelId;
        this.adId = adId;
        this.obj = obj;
        this.adView = adView;
        this.adData = adData;
        this.reqActivityName = reqActivityName;
    }

    public AdViewCacheEntry(String posId, String channelId, String adId, Object obj, AdBaseView adView, String reqActivityName) {
        this.posId = posId;
        this.channelId = channelId;
        this.adId = adId;
        this.obj = obj;
        this.adView = adView;
        this.reqActivityName = reqActivityName;
    }

    /**
     * Strings are compared by value but the key by identity, so an equal but distinct key object
     * does not match. This entry's channelId and adId must be non-null, or a NullPointerException
     * is thrown.
     */
    public boolean equals(String channelId, String adId, Object obj) {
        return this.channelId.equals(channelId) && this.adId.equals(adId) && this.obj == obj;
    }

    /**
     * Ignores the key, so every key under one channel and adId matches.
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
                ", adData=" + adData  +
                '}';
    }
}
