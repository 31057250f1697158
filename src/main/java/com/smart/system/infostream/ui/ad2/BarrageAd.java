/*
 * Holds one loaded barrage ad with its id and native ad, plus a mutable showCount that is compared
 * with maxCount to decide whether it may be shown again.
 */
package com.smart.system.infostream.ui.ad2;

import com.smart.system.infostream.entity.AdSdkNativeAd;

public class BarrageAd {
    public final int id;
    public final String adId;
    public final AdSdkNativeAd nativeAd;
    public final int maxCount;
    public int showCount = 0;

    public BarrageAd(String adId, AdSdkNativeAd nativeAd, int maxCount, int id) {
        this.nativeAd = nativeAd;
        this.adId = adId;
        // Clamped so a maxCount of 0 or less still allows one show.
        this.maxCount = Math.max(1, maxCount);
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
