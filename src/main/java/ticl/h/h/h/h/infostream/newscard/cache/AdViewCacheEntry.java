/*
 * Holds one cached ad view or ad data together with the channel, ad id, caller key and requesting
 * Activity name used to look it up; the two equals overloads match by channel and ad id, with or
 * without the key.
 */
package ticl.h.h.h.h.infostream.newscard.cache;

import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseView;

import ticl.h.h.h.h.infostream.entity.AdSdkNativeAd;

public class AdViewCacheEntry {
    public String posId;                    //请求点位id
    public String channelId;                //频道
    public String adId;                     //广告id
    public Object obj;                      //外部传入参数类型object，一般是个key
    public String reqActivityName;          //页面信息
    /**
     * Defaults to false; neither constructor sets it.
     */
    public boolean canRecycle = false;      //View是否可被回收重用
    @Nullable
    public AdBaseView adView;                  //广告view
    @Nullable
    public AdSdkNativeAd adData;                //广告数据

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
     * The key is compared by reference, so an equal but distinct object does not match; this
     * entry's channelId and adId must be non-null or the call throws NullPointerException.
     */
    public boolean equals(String channelId, String adId, Object key) {
        return this.channelId.equals(channelId) && this.adId.equals(adId) && this.obj == key;
    }

    /**
     * Ignores obj, so it matches every key cached for this channel and ad id; the second argument
     * is compared with adId.
     */
    public boolean equals(String channelId, String key) {
        return this.channelId.equals(channelId) && this.adId.equals(key);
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
