/*
 * Holds one cached ad: its view or native ad data, with the position id, channel id, ad id, key
 * object and requesting Activity name used to find it again. The two equals overloads are lookup
 * helpers, not overrides of Object.equals: one matches channel, ad id and the exact key instance,
 * the other only channel and ad id.
 */
package tibl.d.d.d.d.infostream.newscard.cache;

import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseView;

import tibl.d.d.d.d.infostream.entity.AdSdkNativeAd;

public class AdViewCacheEntry {
    public String channelId;
    public String adId;
    public Object obj;
    public String reqActivityName;
    @Nullable
    public AdBaseView adView;
    @Nullable
    public AdSdkNativeAd adData;
    public boolean canRecycle = false;
    public String posId;

    public AdViewCacheEntry(String posId, String channelId, String adId, Object obj, @Nullable
                            AdBaseView adView, @Nullable AdSdkNativeAd nativeAd, String reqActivityName) {
        this.posId = posId;
        this.channelId = channelId;
        this.adId = adId;
        this.obj = obj;
        this.adView = adView;
        this.adData = nativeAd;
        this.reqActivityName = reqActivityName;
    }

    /**
     * This constructor leaves adData null.
     */
    public AdViewCacheEntry(String posId, String channelId, String adId, Object obj, AdBaseView
            adBaseView, String reqActivityName) {
        this.posId = posId;
        this.channelId = channelId;
        this.adId = adId;
        this.obj = obj;
        this.adView = adBaseView;
        this.reqActivityName = reqActivityName;
    }

    public boolean equals(String channelId, String adId, Object key) {
        // channelId and adId are compared with String.equals on this entry's fields, so those
        // fields must be non-null. The key is compared with ==, so an equal but distinct object
        // does not match.
        return this.channelId.equals(channelId) && this.adId.equals(adId) && this.obj == key;
    }

    public boolean equals(String channelId, String adId) {
        // Ignores the key, so this matches every entry for the channel and ad id.
        return this.channelId.equals(channelId) && this.adId.equals(adId);
    }

    @Override
    public String toString() {
        return "AdViewCacheEntry{" + "channelId='" + channelId + '\'' + ", adId='" + adId + '\'' +
                ", obj=" + obj + ", reqActivityName=" + reqActivityName + ", adView=" + adView +
                ", adData=" + adData + '}';
    }
}
