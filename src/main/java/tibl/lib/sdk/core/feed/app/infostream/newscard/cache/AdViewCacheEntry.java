/*
 * Holds one cached ad view together with the channel it was shown in, its ad id, an optional
 * position id, a caller key object and optional native ad data. The two equals overloads match an
 * entry by channel and ad id, either with or without the key.
 */
package tibl.lib.sdk.core.feed.app.infostream.newscard.cache;

import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseView;

import tibl.f.f.f.f.a.infostream.entity.AdSdkNativeAd;

public class AdViewCacheEntry {

    public String posId;
    public String channelId;// 展示所在的频道ID
    public String adId;// 广告位ID
    /**
     * Caller-supplied key; the three-argument equals compares it by reference, not with equals().
     */
    public Object obj;
    /**
     * Starts false and is not changed anywhere in this class.
     */
    public boolean canRecycle = false;

    @Nullable
    public AdBaseView adView;

    @Nullable
    public AdSdkNativeAd adData;

    public String reqActivityName;

    public AdViewCacheEntry(String posId, String channelId, String adId, Object obj, @Nullable AdBaseView adView,
                            @Nullable AdSdkNativeAd data, String reqActivityName) {
        this.posId = posId;
        this.channelId = channelId;
        this.adId = adId;
        this.obj = obj;
        this.adView = adView;
        this.adData = data;
        this.reqActivityName = reqActivityName;
    }

    /**
     * Leaves adData null.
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
     * The entry's channelId and adId must be non-null or this throws, while null arguments simply
     * never match. Two distinct key objects that are equal by value still do not match.
     */
    public boolean equals(String channelId, String adId, Object obj) {
        return this.channelId.equals(channelId) && this.adId.equals(adId) && this.obj == obj;
    }

    /**
     * Matches regardless of the key, so it selects every entry for a channel and ad id pair.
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
