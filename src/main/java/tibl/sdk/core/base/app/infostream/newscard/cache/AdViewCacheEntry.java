/*
 * Record of one shown ad: its view or native ad data, the channel, ad id and item object it was
 * shown for, and the requesting Activity's name. The cache finds entries with the two match
 * methods, either by channel, ad id and the exact item object, or by channel and ad id alone.
 */
package tibl.sdk.core.base.app.infostream.newscard.cache;

import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseView;

import tibl.sdk.core.news.feed.infostream.entity.AdSdkNativeAd;

public class AdViewCacheEntry {

    public String posId;
    public String channelId;
    public String adId;
    public Object obj;
    public String reqActivityName;
    @Nullable
    public AdBaseView adView;
    @Nullable
    public AdSdkNativeAd adData;
    public boolean canRecycle = false;

    public AdViewCacheEntry(String posId, String channelId, String adId, Object obj, @Nullable
            AdBaseView adView, @Nullable AdSdkNativeAd adData, String reqActivityName)
    {
        this.posId = posId;
        this.channelId = channelId;
        this.adId = adId;
        this.obj = obj;
        this.adView = adView;
        this.adData = adData;
        this.reqActivityName = reqActivityName;
    }


    /**
     * Channel and ad id are compared by value and the item object by reference, so an equal but
     * distinct object does not match. The arguments may be null, but the entry's own channelId and
     * adId must not be.
     */
    public boolean equals(String channelId, String adId, Object obj)
    {
        return this.channelId.equals(channelId) && this.adId.equals(adId) && this.obj == obj;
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

    /**
     * Ignores the item object, so one call matches every item shown for a channel and ad id pair.
     */
    public boolean equals(String channelId, String adId)
    {
        return this.channelId.equals(channelId) && this.adId.equals(adId);
    }

    /**
     * Leaves adData null; AdViewCache passes null for posId here.
     */
    public AdViewCacheEntry(String posId, String channelId, String adId, Object obj, AdBaseView
            adView, String reqActivityName)
    {
        this.posId = posId;
        this.channelId = channelId;
        this.adId = adId;
        this.obj = obj;
        this.adView = adView;
        this.reqActivityName = reqActivityName;
    }
}
