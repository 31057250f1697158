/*
 * Holds one shown-cache record: the channel, ad id and key object that identify it, the ad view or
 * native ad data, and the name of the requesting Activity. AdViewCache finds records with the two
 * equals overloads and reads adView directly.
 */
package tibl.sdk.lib.core.module.infostream.newscard.cache;

import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseView;

import tibl.g.g.g.g.infostream.entity.AdSdkNativeAd;

public class AdViewCacheEntry {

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
     * Same as the seven-argument constructor, but leaves adData null.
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
     * Compares channelId and adId by value but obj by reference, so an equal but distinct key
     * object does not match; throws NullPointerException if this record's channelId or adId is
     * null.
     */
    public boolean equals(String channelId, String adId, Object obj) {
        return this.channelId.equals(channelId) && this.adId.equals(adId) && this.obj == obj;
    }

    @SuppressWarnings({"unused", "BooleanMethodIsAlwaysInverted"})
    public boolean equals(String channelId, String adId) {
        return this.channelId.equals(channelId) && this.adId.equals(adId);
    }

    public String posId;
    public String channelId;
    public String adId;
    public Object obj;
    public boolean canRecycle = false;
    public String reqActivityName;
    @Nullable
    public AdBaseView adView;
    @Nullable
    public AdSdkNativeAd adData;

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
