/*
 * One barrage ad: a native ad from the ad SDK together with its slot id, a serial id and round
 * counters. BarrageAdHelper offers it for display only while showCount is below maxCount, and
 * drops it from its queue once showCount reaches maxCount.
 */
package ticl.c.c.c.c.a.infostream.ui.ad;

import ticl.c.c.c.c.a.infostream.entity.AdSdkNativeAd;

public class BarrageAd {

    public final String adId; // 广告位id
    public final AdSdkNativeAd nativeAd;
    public final int id;
    public final int maxCount; // 子元素最大展示轮数；
    public int showCount = 0; // 子元素已展示轮数；

    public BarrageAd(String adId, AdSdkNativeAd nativeAd, int maxCount, int id) {
        this.nativeAd = nativeAd;
        this.adId = adId;
        // A configured repeat count of 0 or less is raised to 1, so every ad gets at least one
        // round.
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
