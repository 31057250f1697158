/*
 * Holds one loaded barrage ad with its ad id, a display limit and a mutable show counter.
 */
package tibl.d.d.d.d.a.infostream.ui.ad;

import tibl.sdk.smart.system.feed.core.infostream.entity.AdSdkNativeAd;

/**
 * 弹幕广告对象
 */
public class BarrageAd {
    public final AdSdkNativeAd nativeAd;
    public final String adId;
    public final int maxCount;
    public final int id;

    /** 展示次数 **/
    public int showCount = 0;

    public BarrageAd(String adId, AdSdkNativeAd nativeAd, int adRepeatCount, int id) {
        this.nativeAd = nativeAd;
        this.adId = adId;
        // Clamped to at least 1, so a repeat count of 0 or -2 still allows one showing.
        this.maxCount = Math.max(adRepeatCount, 1);
        this.id = id;
    }

    @Override
    public String toString() {
        return "BarrageAd{" +
                "id=" + id +
                "nativeAd=" + nativeAd +
                ", showCount=" + showCount +
                '}';
    }
}
