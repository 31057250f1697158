/*
 * Holds one cached ad for a channel: its ad id, an arbitrary key object, the requesting activity's
 * name, and a rendered AdBaseView or SDK ad data, either of which may be null. Lookups match an
 * entry through the two equals overloads rather than Object.equals.
 */
package com.smart.system.infostream.newscard.cache;

import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.infostream.entity.AdSdkNativeAd;

public class AdViewCacheEntry {
    public String channelId;
    public String adId;
    public boolean canRecycle = false;
    public Object obj; //可能是 view 也可能是我们自定文件的类型,或者是文件名等类型
    public String reqActivityName;
    @Nullable
    public AdBaseView adView;
    @Nullable
    public AdSdkNativeAd adData;//AdSdk广告实体类

    public AdViewCacheEntry(String channelId, String adId, Object obj, @Nullable AdBaseView adView,
                            @Nullable AdSdkNativeAd adData, String reqActivityName) {
        this.channelId = channelId;
        this.adId = adId;
        this.obj = obj;
        this.adView = adView;
        this.adData = adData;
        this.reqActivityName = reqActivityName;
    }

    /**
     * Leaves adData null, so entries built here carry only the view.
     */
    public AdViewCacheEntry(String channelId, String adId, Object obj, AdBaseView adView, String reqActivityName) {
        this.channelId = channelId;
        this.adId = adId;
        this.obj = obj;
        this.adView = adView;
        this.reqActivityName = reqActivityName;
    }

    /**
     * Compares the ids with String.equals but obj by reference, so an equal but distinct object
     * does not match.
     */
    public boolean equals(String channelId, String adId, Object obj) {
        return this.channelId.equals(channelId) && this.adId.equals(adId) && this.obj == obj;
    }

    /**
     * Ignores obj, so any entry for the same channel and ad id matches.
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
