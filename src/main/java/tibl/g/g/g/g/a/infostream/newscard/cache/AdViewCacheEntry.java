/*
 * Holds one cached ad placement: channel and fixed ad ids, an item object compared by identity,
 * the ad view or native ad data, and the requesting activity's name. AdViewCache keeps these in
 * its shown list and finds them through the two equals overloads.
 */
package tibl.g.g.g.g.a.infostream.newscard.cache;

import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseView;

import tibl.sdk.lib.core.impl.base.infostream.entity.AdSdkNativeAd;

public class AdViewCacheEntry {
    public String posId;
    public String channelId;
    public String adId;
    public Object obj;
    /**
     * Defaults to false; neither constructor sets it.
     */
    public boolean canRecycle = false;
    @Nullable
    public AdBaseView adView;
    @Nullable
    public AdSdkNativeAd adData;
    public String reqActivityName;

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
     * Leaves adData null, for entries that carry only a view.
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
     * Ids compare by String.equals and obj by reference, so an equal but distinct key object does
     * not match; this entry's channelId and adId must be non-null or a NullPointerException is
     * thrown. These overloads do not override Object.equals, so List.contains and remove never use
     * them.
     */
    public boolean equals(String channelId, String adId, Object obj){
        return this.channelId.equals(channelId) && this.adId.equals(adId) && this.obj == obj;
    }

    /**
     * Ignores obj, so it matches every key under the channel and ad pair.
     */
    public boolean equals(String channelId, String adId){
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
