/*
 * Record for one shown ad view, matched by channel, ad id and an item object, with an optional
 * native ad payload. AdViewCache looks entries up through the two equals overloads, which compare
 * strings by value and the item object by identity.
 */
package ticl.repack.lib.vendor.smart.sdk.infostream.newscard.cache;

import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseView;

import ticl.h.h.h.h.a.infostream.entity.AdSdkNativeAd;

/**
 * Ad View 缓存数据信息
 */
public class AdViewCacheEntry {
    public String posId;
    public String channelId;
    public String adId;
    public Object obj;
    @Nullable
    public AdBaseView adView;
    @Nullable
    public AdSdkNativeAd adData;
    public String reqActivityName;
    public boolean canRecycle = false;

    public AdViewCacheEntry(String positionId, String channelId, String adId, Object obj, @Nullable AdBaseView adBaseView, @Nullable AdSdkNativeAd adNativeData, String reqActivityName) {
        this.posId = positionId;
        this.channelId = channelId;
        this.adId = adId;
        this.obj = obj;
        this.adView = adBaseView;
        this.adData = adNativeData;
        this.reqActivityName = reqActivityName;
    }

    /**
     * Leaves adData null and canRecycle false.
     */
    public AdViewCacheEntry(String positionId, String channelId, String adId, Object obj, AdBaseView adBaseView, String reqActivityName) {
        this.posId = positionId;
        this.channelId = channelId;
        this.adId = adId;
        this.obj = obj;
        this.adView = adBaseView;
        this.reqActivityName = reqActivityName;
    }

    public boolean equals(String channelId, String adid, Object obj) {
        // A null channelId or adId field throws NullPointerException here. obj is compared by
        // reference, so an equal but distinct key object does not match.
        return this.channelId.equals(channelId) && this.adId.equals(adid) && this.obj == obj;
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
     * Ignores obj, so it matches entries for every item under the same channel and ad id.
     */
    public boolean equals(String channelId, String adid) {
        return this.channelId.equals(channelId) && this.adId.equals(adid) ;
    }
}
