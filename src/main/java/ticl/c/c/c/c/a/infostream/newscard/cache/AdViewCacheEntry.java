/*
 * Holds one cached ad for a channelId, adId and caller key, as a view, native ad data or both,
 * plus the name of the Activity instance that requested it; AdViewCache matches entries through
 * the two equals overloads.
 */
package ticl.c.c.c.c.a.infostream.newscard.cache;

import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseView;

import ticl.c.c.c.c.a.infostream.entity.AdSdkNativeAd;

public class AdViewCacheEntry
{
    public String posId;
    public String channelId;
    public String adId;
    public Object obj;
    @Nullable
    public AdBaseView adView;
    @Nullable
    public AdSdkNativeAd adData;
    public boolean canRecycle = false;
    public String reqActivityName;

    /**
     * Full constructor that can also carry native ad data; the other constructor leaves adData
     * null.
     */
    public AdViewCacheEntry(String adPosId, String channelId, String adId, Object key, @Nullable AdBaseView adView, @Nullable AdSdkNativeAd adData, String reqActivityName)
    {
        this.posId = adPosId;
        this.channelId = channelId;
        this.adId = adId;
        obj = key;
        this.adView = adView;
        this.adData = adData;
        this.reqActivityName = reqActivityName;
    }

    public AdViewCacheEntry(String adPosId, String channelId, String adId, Object obj, AdBaseView adView, String reqActivityName)
    {
        this.posId = adPosId;
        this.channelId = channelId;
        this.adId = adId;
        this.obj = obj;
        this.adView = adView;
        this.reqActivityName = reqActivityName;
    }

    /**
     * channelId and adId compare by value and must be non-null on this entry, while the key
     * compares by reference, so a distinct but equal key object does not match.
     */
    public boolean equals(String channelId, String adId, Object obj)
    {
        return this.channelId.equals(channelId) && this.adId.equals(adId) && this.obj == obj;
    }

    /**
     * Ignores the key, so it matches every entry for the channel and ad id.
     */
    public boolean equals(String channelId, String adId)
    {
        return this.channelId.equals(channelId) && this.adId.equals(adId);
    }

    @Override
    public String toString()
    {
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
