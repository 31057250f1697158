/*
 * Records one cached feed ad: its slot identifiers, the data key it was shown for, the activity
 * that asked for it, and either a self-rendered ad data object or a third-party ad view.
 * AdViewCache looks entries up through the two equals overloads.
 */
package ticl.h.h.h.h.a.infostream.newscard.cache;

import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseView;

import ticl.h.h.h.h.a.infostream.entity.AdSdkNativeAd;

public class AdViewCacheEntry {
    public String posId;//广告位
    public String channelId;//频道id
    public String adId;//频道广告位id
    /**
     * Compared by reference in equals, so only the same key object matches.
     */
    public Object obj;//数据key
    public String reqActivityName;//请求广告时 当前 Activity

    //（1）自渲染广告
    public @Nullable AdSdkNativeAd adData; //信息流广告数据
    //（2）三方广告View
    public @Nullable AdBaseView adView;
    //（3）是否可回收
    public boolean canRecycle = false;

    //自渲染广告
    public AdViewCacheEntry(String posId, String channelId, String adId, Object obj, @Nullable AdBaseView adView, @Nullable AdSdkNativeAd adData, String reqActivityName) {
        this.posId = posId;
        this.channelId = channelId;
        this.adId = adId;
        this.obj = obj;
        this.adView = adView;
        this.adData = adData;
        this.reqActivityName = reqActivityName;
    }

    //三方广告View
    public AdViewCacheEntry(String posId, String channelId, String adId, Object obj, AdBaseView adView, String reqActivityName) {
        // adData stays null on this path, and AdViewCache passes a null posId.
        this.posId = posId;
        this.channelId = channelId;
        this.adId = adId;
        this.obj = obj;
        this.adView = adView;
        this.reqActivityName = reqActivityName;
    }

    /**
     * 校验同一条信息流广告
     */
    public boolean equals(String channelId, String adId, Object dataIndex) {
        // Channel and adId are compared by value, the key by identity; this entry's channelId and
        // adId must be non-null, or the call throws.
        return this.channelId.equals(channelId) && this.adId.equals(adId) && this.obj == dataIndex;
    }

    //只比较频道和广告位
    public boolean equals(String channelId, String adId) {
        // Used to release every entry of a channel slot regardless of key.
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
