/*
 * One cached ad: its channel, ad id, caller key object, requesting activity name, and either a
 * view or native ad data. The two equals overloads do the lookups that AdViewCache uses to find,
 * release and replace entries.
 */
package tibl.sdk.smart.system.core.infostream.newscard.cache;

import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseView;

import tibl.f.f.f.f.infostream.entity.AdSdkNativeAd;

public class AdViewCacheEntry {
    public boolean canRecycle = false;

    public String posId;

    public String channelId;

    public String adId;

    public Object obj;

    public String reqActivityName;

    @Nullable
    public AdBaseView adView;

    @Nullable
    public AdSdkNativeAd adData;

    /**
     * The parameter named adBaseView is stored in adData, not in adView.
     */
    public AdViewCacheEntry(String posId, String channelId, String adId, Object obj, @Nullable AdBaseView adView, @Nullable AdSdkNativeAd adBaseView, String reqActivityName) {
        this.posId = posId;
        this.channelId = channelId;
        this.adId = adId;
        this.obj = obj;
        this.adView = adView;
        this.adData = adBaseView;
        this.reqActivityName = reqActivityName;
    }

    /**
     * Leaves adData null; AdViewCache builds its entries through this constructor with a null
     * posId.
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
     * Compares channel and ad id by value, but the key by reference, so an equal but distinct key
     * object does not match; this entry's channelId and adId must be non-null.
     */
    public boolean equals(String channelId, String adId, Object obj) {
        return this.channelId.equals(channelId) && this.adId.equals(adId) && this.obj == obj;
    }

    /**
     * Ignores the key, matching every entry for the channel and ad id pair.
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
