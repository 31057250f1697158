/*
 * Describes one ad view held in the shown cache: ad position, channel, ad id, holder object, the
 * view itself, optional ad data and the name of the requesting activity. Its two equals overloads
 * let AdViewCache match entries by channel and ad id, with or without the holder.
 */
package tibl.app.sdk.core.lib.infostream.newscard.cache;

import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseView;

import tibl.e.e.e.e.infostream.entity.AdSdkNativeAd;

public class AdViewCacheEntry {
    public String posId; // 广告位ID
    public String channelId; // 串联的channelID
    public String adId; // 广告ID
    /**
     * Holder key, matched by reference in equals.
     */
    public Object obj;
    @Nullable
    public AdBaseView adView;
    @Nullable
    public AdSdkNativeAd adData; // 广告View 对应的数据
    public String reqActivityName; // 广告View 请求的时候的 Activity 名称
    public boolean canRecycle = false; // 广告View 是否可以回收的标志位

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
     * Compares the holder by reference, so an equal but distinct object does not match; this
     * entry's channelId and adId must be non-null.
     */
    public boolean equals(String channelId, String adId, Object object) {
        return this.channelId.equals(channelId) && this.adId.equals(adId) && this.obj == object;
    }

    /**
     * Ignores the holder object and matches every entry for this channel and ad id.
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
