/*
 * One cached ad: its view and optionally its native ad data, tagged with channel id, ad id, row
 * object and requesting activity. Matching goes through two overloaded equals methods. These do
 * not override Object.equals, so collections that call equals(Object) do not use them.
 */
package tibl.f.f.f.f.a.infostream.newscard.cache;

import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseView;

import tibl.app.feed.news.sdk.core.infostream.entity.AdSdkNativeAd;

/**
 * 广告View和广告数据的缓存单元
 */

public class AdViewCacheEntry {
    public String posId;
    public String channelId; //频道Id
    public String adId; //广告ID
    /**
     * 用作判断是否是同一个view的地方
     */
    public Object obj;
    public String reqActivityName; //用于判断是否是同一个Activity加载的

    @Nullable
    public AdBaseView adView; //根据channelId 和 adId能获取到广告view
    @Nullable
    public AdSdkNativeAd adData; //广告的数据缓存

    public boolean canRecycle = false; //是否可以回收重用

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
     * Channel and ad ids are compared by value but obj by reference, so an equal but distinct row
     * object does not match, while two null objects do. A null channelId or adId stored in this
     * entry throws NullPointerException.
     */
    public boolean equals(String channelId, String adId, Object obj) {
        return this.channelId.equals(channelId) && this.adId.equals(adId) && this.obj == obj;
    }

    /**
     * Ignores obj, so it matches every row object for the pair.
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
