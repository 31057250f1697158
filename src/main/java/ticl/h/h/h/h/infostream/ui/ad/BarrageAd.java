/*
 * Pairs a native ad and its id with a mutable show counter and a fixed cap on how many times it
 * may be shown.
 */
package ticl.h.h.h.h.infostream.ui.ad;

import ticl.h.h.h.h.infostream.entity.AdSdkNativeAd;

public class BarrageAd {
    public final String adId;
    public final AdSdkNativeAd nativeAd;
    public int showCount = 0;
    public final int maxCount;
    public final int id; // 从1开始

    public BarrageAd(String adId, AdSdkNativeAd nativeAd, int maxCount, int id) {
        this.nativeAd = nativeAd;
        this.adId = adId;
        // A cap below 1, such as 0 or -3, is raised to 1.
        this.maxCount = Math.max(maxCount, 1);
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
