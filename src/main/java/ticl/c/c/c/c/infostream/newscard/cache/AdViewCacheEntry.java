/*
 * Holds one shown ad slot: its channel, ad id and item key, the ad view or native ad data, and the
 * activity name recorded at request time. The two equals overloads are lookup helpers with their
 * own signatures and do not override Object.equals.
 */
package ticl.c.c.c.c.infostream.newscard.cache;

import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseView;

import ticl.c.c.c.c.infostream.entity.AdSdkNativeAd;

public class AdViewCacheEntry {
    public String posId;
    public String channelId;
    public String adId;
    /**
     * The item key, matched by reference, so a logically equal but different object does not
     * match.
     */
    public Object obj;
    @Nullable
    public AdBaseView adView;
    @Nullable
    public AdSdkNativeAd adData;// 广告数据
    /**
     * 请求广告时的页面context名称
     */
    public String reqActivityName;

    public boolean canRecycle =false;

    /**
     * @param adView       广告View,可以为NULL
     */
    public AdViewCacheEntry(String posId, String channelId, String adId, Object obj, @Nullable AdBaseView adView, @Nullable AdSdkNativeAd adData
            , String reqActivityName) {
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
     * Compares channelId and adId by value and obj by reference, so a null obj matches only a null
     * key; a null stored channelId throws NullPointerException.
     */
    public boolean equals(String channelId, String adId, Object obj) {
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
     * Ignores obj, so it matches every item key under that channel and ad id.
     */
    public boolean equals(String channelId, String adId) {
        return this.channelId.equals(channelId) && this.adId.equals(adId);
    }
}
